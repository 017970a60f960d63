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

@SuppressLint("ViewConstructor")
public class IndicatorLayout extends FrameLayout implements Animation.AnimationListener {

	private ImageView c;
	private final Animation d;
	private final Animation e_3;
	private Animation a;
	private Animation b;

	public IndicatorLayout(Context context, Mode mode) {
		super(context);

		c = new ImageView(context);
		final Drawable imageDrawable = getResources().getDrawable(R.drawable.indicator_arrow);
		c.setImageDrawable(imageDrawable);
		
		int padding = getResources().getDimensionPixelSize(R.dimen.indicator_internal_padding);
		c.setPadding(padding, padding, padding, padding);
		addView(c);

		int inAnimResId, outAnimResId;
		switch (mode) {
			case PULL_FROM_END:
				inAnimResId = R.anim.slide_in_from_bottom;
				outAnimResId = R.anim.slide_out_to_bottom;
				setBackgroundResource(R.drawable.indicator_bg_bottom);
				
				/**
				 * Load reversed arrow
				 */
				c.setScaleType(ImageView.ScaleType.MATRIX);
				Matrix matrix = new Matrix();
				matrix.setRotate(180f, imageDrawable.getIntrinsicWidth() / 2f, imageDrawable.getIntrinsicHeight() / 2f);
				c.setImageMatrix(matrix);

				break;
			default:
				inAnimResId = R.anim.slide_in_from_top;
				outAnimResId = R.anim.slide_out_to_top;
				setBackgroundResource(R.drawable.indicator_bg_top);
				
				break;
		}

		a = AnimationUtils.loadAnimation(context, inAnimResId);
		a.setAnimationListener(this);
		b = AnimationUtils.loadAnimation(context, outAnimResId);
		b.setAnimationListener(this);

		final LinearInterpolator interpolator = new LinearInterpolator();
		d = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		d.setInterpolator(interpolator);
		d.setDuration(150L);
		d.setFillAfter(true);

		e_3 = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		e_3.setInterpolator(interpolator);
		e_3.setDuration(150L);
		e_3.setFillAfter(true);
	}

	public final boolean a() {
		Animation currentAnim = getAnimation();
		if (null != currentAnim) {
			return a == currentAnim;
		}

		return getVisibility() == View.VISIBLE;
	}

	public void b() {
		startAnimation(b);
	}
	
	public void c(){
	    c.clearAnimation();
		startAnimation(a);
	}

	public void d() {
		c.startAnimation(d);
	}

	public void e() {
		c.startAnimation(e_3);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == b) {
			c.clearAnimation();
			setVisibility(View.GONE);
		}else if(animation == a){
		    setVisibility(View.VISIBLE);
		}
		
		clearAnimation();
	}

}
