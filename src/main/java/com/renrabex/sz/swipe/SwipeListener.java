/*
 * Receives row positions from SwipeMenuListView whenever a menu snaps open or closes.
 */
package com.renrabex.sz.swipe;

public interface SwipeListener {
	void onSwipeOpened(int position);

	void onSwipeClosed(int position);
}
