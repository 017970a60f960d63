/*
 * One menu button's look, read by SwipeMenuLayout when it builds a row; width is in pixels and 0
 * until set, and setIcon loads its drawable through the given Context.
 */
package com.renrabex.sz.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
	private final Context context;
	Drawable background, icon;
	int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setIcon(int resId) {
		icon = context.getResources().getDrawable(resId);
	}
}
