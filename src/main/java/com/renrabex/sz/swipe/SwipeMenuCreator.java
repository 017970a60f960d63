/*
 * Called once for each new row wrapper, to fill that row's own menu.
 */
package com.renrabex.sz.swipe;

/**
 * Fills the menu of one row.
 */
public interface SwipeMenuCreator {
	void createMenu(SwipeMenu menu);
}
