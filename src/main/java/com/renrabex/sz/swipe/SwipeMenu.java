/*
 * An ordered list of SwipeMenuItems; getMenuItems returns the live list, and SwipeMenuLayout reads
 * it once when a row is built.
 */
package com.renrabex.sz.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind one row, from right of the row outwards.
 */
public class SwipeMenu {
	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
