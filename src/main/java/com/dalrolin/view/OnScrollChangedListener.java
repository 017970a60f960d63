/*
 * Callback receiving the new and previous scroll offsets of a view.
 */
package com.dalrolin.view;

public interface OnScrollChangedListener {
	void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY);
}
