/*
 * Draws a filled white circle whose alpha follows progress. start resets the start time and
 * progress and posts frameRunnable, which, like interpolator, is built with this view.
 */
package com.renrabex.sz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * A circle that fades out over 500 ms after start().
 */
public class AnimatedView extends View {

	long startTime;
	float progress;
	final Interpolator interpolator = new EaseOutCubicInterpolator(this);
	final Runnable frameRunnable = new AnimationFrameRunnable(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AnimatedView(Context context) {
		super(context);
	}

	public AnimatedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start() {
		// Removing a pending frame first keeps a restart from running two frame loops at once.
		stop();
		startTime = AnimationUtils.currentAnimationTimeMillis();
		progress = 1;
		post(frameRunnable);
	}

	void stop() {
		removeCallbacks(frameRunnable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Alpha is progress times 128: progress 1 gives half-opaque white, 0.5 gives alpha 64, and
		// 0 is invisible.
		paint.setColor(Color.argb((int) (progress * 128), 255, 255, 255));
		// The circle's diameter is the view's smaller side, centred in the view.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
	}
}
