/*
 * Callback that receives an alpha value computed from the scroll position.
 */
package com.dalrolin.listener;

public interface OnAlphaChangeListener {
	void onAlphaChanged(int alpha);
}
