// Stand-in for PullToRefresh's R; the stand-in has no resources of its own, so framework ones and the app's 10dp padding stand in.
package com.handmark.pulltorefresh.library;

public final class R {
	public static final class anim {
		public static final int slide_in_from_bottom = android.R.anim.fade_in, slide_in_from_top = android.R.anim.fade_in,
				slide_out_to_bottom = android.R.anim.fade_out, slide_out_to_top = android.R.anim.fade_out;
	}

	public static final class dimen {
		public static final int indicator_internal_padding = com.renrabex.order.R.dimen.padding10;
	}

	public static final class drawable {
		public static final int indicator_arrow = android.R.drawable.arrow_down_float,
				indicator_bg_top = android.R.drawable.toast_frame, indicator_bg_bottom = android.R.drawable.toast_frame,
				default_ptr_rotate = android.R.drawable.ic_popup_sync;
	}
}
