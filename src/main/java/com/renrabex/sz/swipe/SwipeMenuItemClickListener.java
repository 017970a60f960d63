/*
 * By default onMenuItemClick forwards to onItemSwiped, which does nothing, so a listener that
 * overrides neither method ignores clicks.
 */
package com.renrabex.sz.swipe;

/**
 * A click on menu button index of the row at position. Implementations override either name.
 */
public interface SwipeMenuItemClickListener {
	default void onMenuItemClick(int position, SwipeMenu menu, int index) {
		onItemSwiped(position, menu, index);
	}

	default void onItemSwiped(int position, SwipeMenu menu, int index) {
	}
}
