/*
 * A Scroller that ignores any scroll time it is asked for and always uses its own duration. That
 * is 1500 ms unless setDuration changes it, so banner page changes animate at a fixed pace.
 */
package com.renrabex.sz.fragment;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 广告条滚动时间控制器
 * 
 * 
 */
public class BannerScroller extends Scroller {
	final MainFragment fragment;
	private int duration = 1500;

	public BannerScroller(MainFragment fragment, Context context, Interpolator interpolator) {
		super(context, interpolator);
		this.fragment = fragment;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration parameter is discarded in favor of the field, so callers cannot shorten or
		// lengthen a single scroll.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
