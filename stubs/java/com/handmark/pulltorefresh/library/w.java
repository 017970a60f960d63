// Stand-in for PullToRefresh's R.anim (obfuscated w); the stand-in has no resources of its own, so framework ones stand in.
package com.handmark.pulltorefresh.library;

public final class w {
	public static final int slide_in_from_bottom = android.R.anim.fade_in, slide_in_from_top = android.R.anim.fade_in,
			slide_out_to_bottom = android.R.anim.fade_out, slide_out_to_top = android.R.anim.fade_out;
}
