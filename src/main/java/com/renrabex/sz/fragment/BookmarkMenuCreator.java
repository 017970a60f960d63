/*
 * Builds the swipe menu for each bookmark row: a single delete item with a solid colour
 * background, the delete icon, and a width of 90 dp converted through the fragment's dpToPx.
 */
package com.renrabex.sz.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.renrabex.order.R;
import com.renrabex.sz.swipe.SwipeMenu;
import com.renrabex.sz.swipe.SwipeMenuCreator;
import com.renrabex.sz.swipe.SwipeMenuItem;

class BookmarkMenuCreator implements SwipeMenuCreator {

	final BookmarkListFragment fragment;

	BookmarkMenuCreator(BookmarkListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void createMenu(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(fragment.dpToPx(90));
		deleteItem.setIcon(R.drawable.ic_delete);
		menu.addMenuItem(deleteItem);
	}
}
