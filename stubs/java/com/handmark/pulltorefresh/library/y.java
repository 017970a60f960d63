// Stand-in for PullToRefresh's R.drawable (obfuscated y); framework drawables stand in.
package com.handmark.pulltorefresh.library;

public final class y {
	public static final int indicator_arrow = android.R.drawable.arrow_down_float,
			indicator_bg_top = android.R.drawable.toast_frame, indicator_bg_bottom = android.R.drawable.toast_frame,
			default_ptr_rotate = android.R.drawable.ic_popup_sync;
}
