/*
 * Draws a small arrow badge that slides in from one edge of a pull-to-refresh view and out again,
 * and flips its arrow between the pull and release states. The constructor reads the Mode.
 * PULL_FROM_END gets the bottom slide animations and background, and its arrow is turned 180
 * degrees by an image matrix. Every other mode gets the top set. show and hide animate the whole
 * frame, while releaseToRefresh and pullToRefresh rotate only the inner arrow. The layout listens
 * to its own slide animations, so visibility is set when a slide starts and ends, and isVisible
 * can answer while a slide is still running.
 */
package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.R;

/**
 * The only constructor takes a Mode as well as a Context, so this view is built in code and never
 * inflated from XML. The lint check for the standard view constructors is switched off here.
 */
@SuppressLint("ViewConstructor")
public class IndicatorLayout extends FrameLayout implements Animation.AnimationListener {

	private ImageView arrowImageView;
	/**
	 * Turns the arrow from 0 to -180 degrees. resetRotateAnimation runs the same turn backwards.
	 */
	private final Animation rotateAnimation;
	private final Animation resetRotateAnimation;
	private Animation inAnim;
	private Animation outAnim;

	public IndicatorLayout(Context context, Mode mode) {
		super(context);

		arrowImageView = new ImageView(context);
		final Drawable imageDrawable = getResources().getDrawable(R.drawable.indicator_arrow);
		arrowImageView.setImageDrawable(imageDrawable);
		
		int padding = getResources().getDimensionPixelSize(R.dimen.indicator_internal_padding);
		arrowImageView.setPadding(padding, padding, padding, padding);
		addView(arrowImageView);

		int inAnimResId, outAnimResId;
		switch (mode) {
			case PULL_FROM_END:
				inAnimResId = R.anim.slide_in_from_bottom;
				outAnimResId = R.anim.slide_out_to_bottom;
				setBackgroundResource(R.drawable.indicator_bg_bottom);
				
				/**
				 * Load reversed arrow
				 */
				arrowImageView.setScaleType(ImageView.ScaleType.MATRIX);
				Matrix matrix = new Matrix();
				// The pivot is the centre of the drawable's intrinsic size. For a 40 by 40
				// drawable that is (20, 20), so the arrow flips in place. The matrix only takes
				// effect because of the MATRIX scale type set just above.
				matrix.setRotate(180f, imageDrawable.getIntrinsicWidth() / 2f, imageDrawable.getIntrinsicHeight() / 2f);
				arrowImageView.setImageMatrix(matrix);

				break;
			default:
				inAnimResId = R.anim.slide_in_from_top;
				outAnimResId = R.anim.slide_out_to_top;
				setBackgroundResource(R.drawable.indicator_bg_top);
				
				break;
		}

		inAnim = AnimationUtils.loadAnimation(context, inAnimResId);
		// Both slide animations report to this same listener, and onAnimationEnd tells them apart
		// by object identity.
		inAnim.setAnimationListener(this);
		outAnim = AnimationUtils.loadAnimation(context, outAnimResId);
		outAnim.setAnimationListener(this);

		final LinearInterpolator interpolator = new LinearInterpolator();
		// The pivot is at 0.5 of the arrow view's own width and height, which is its centre. The
		// turn is linear and lasts 150 ms.
		rotateAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(interpolator);
		rotateAnimation.setDuration(150L);
		// Fill-after keeps the arrow at -180 once the turn ends. Without it the arrow would snap
		// back to 0.
		rotateAnimation.setFillAfter(true);

		resetRotateAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		resetRotateAnimation.setInterpolator(interpolator);
		resetRotateAnimation.setDuration(150L);
		resetRotateAnimation.setFillAfter(true);
	}

	/**
	 * While a slide is running, this returns true only for the slide-in. A frame that is sliding
	 * out is still VISIBLE but already counts as hidden. When no slide is running, the real
	 * visibility decides.
	 */
	public final boolean isVisible() {
		Animation currentAnim = getAnimation();
		if (null != currentAnim) {
			return inAnim == currentAnim;
		}

		return getVisibility() == View.VISIBLE;
	}

	public void hide() {
		// Visibility changes to GONE only in onAnimationEnd, after the slide-out has finished.
		startAnimation(outAnim);
	}
	
	public void show(){
	    // Clearing the arrow drops any filled-after turn, so each time the badge appears the arrow
	    // starts unturned.
	    arrowImageView.clearAnimation();
		startAnimation(inAnim);
	}

	public void releaseToRefresh() {
		arrowImageView.startAnimation(rotateAnimation);
	}

	public void pullToRefresh() {
		arrowImageView.startAnimation(resetRotateAnimation);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Both slides set VISIBLE at their start, so a frame sliding out stays on screen until the
		// slide ends. The arrow's rotations have no listener and never reach this method.
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Once it has slid out, the arrow's turn is dropped and the frame is removed from layout.
		if (animation == outAnim) {
			arrowImageView.clearAnimation();
			setVisibility(View.GONE);
		}else if(animation == inAnim){
		    setVisibility(View.VISIBLE);
		}
		
		// Clearing the finished slide makes getAnimation return null, so isVisible falls back to
		// the visibility value set above.
		clearAnimation();
	}

}
