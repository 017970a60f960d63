/*
 * Receives swipe open and close events for bookmark rows and ignores both; the fragment it holds
 * is never read.
 */
package com.renrabex.sz.fragment;

import com.renrabex.sz.swipe.SwipeListener;

class BookmarkSwipeListener implements SwipeListener {

	final BookmarkListFragment fragment;

	BookmarkSwipeListener(BookmarkListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSwipeOpened(int position) {
	}

	@Override
	public void onSwipeClosed(int position) {
	}
}
