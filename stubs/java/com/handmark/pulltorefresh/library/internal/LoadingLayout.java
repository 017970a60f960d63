// Stand-in for PullToRefresh's LoadingLayout: the loading row (icon and label) shown while pulling and refreshing; subclasses animate the icon.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;

public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
	protected final Interpolator animationInterpolator = new LinearInterpolator();
	protected final ImageView headerImage;
	private final TextView label;
	/**
	 * These labels start empty here, unlike the library, which loads default pull, release and
	 * refreshing texts from its own string resources.
	 */
	private CharSequence pullLabel = "", refreshingLabel = "", releaseLabel = "";

	/**
	 * Nothing is inflated and the TypedArray is never read, so styling attributes have no effect
	 * here, unlike the library, which reads colours, drawables and text appearance from it.
	 */
	public LoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
		super(context);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		headerImage = new ImageView(context);
		label = new TextView(context);
		label.setPadding(padding, 0, 0, 0);
		row.addView(headerImage);
		row.addView(label);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Drawable icon = context.getDrawable(getDefaultDrawableResId());
		headerImage.setImageDrawable(icon);
		onLoadingDrawableSet(icon);
	}

	/** Called with the icon drawable once it is set. */
	public abstract void onLoadingDrawableSet(Drawable icon);

	/** The pull has not yet gone far enough to refresh. */
	protected abstract void pullToRefreshImpl();

	/** Pull progress: 1 is the distance that refreshes on release. */
	protected abstract void onPullImpl(float scale);

	/** A refresh is running. */
	protected abstract void refreshingImpl();

	/** The pull has gone far enough: releasing refreshes. */
	protected abstract void releaseToRefreshImpl();

	/** The row is hidden and back at its start. */
	protected abstract void resetImpl();

	protected abstract int getDefaultDrawableResId();

	public final void pull(float scale) {
		setVisibility(VISIBLE);
		label.setText(scale < 1 ? pullLabel : releaseLabel);
		if (scale < 1) pullToRefreshImpl(); else releaseToRefreshImpl();
		onPullImpl(scale);
	}

	public final void refreshing() {
		setVisibility(VISIBLE);
		label.setText(refreshingLabel);
		refreshingImpl();
	}

	public final void reset() {
		setVisibility(GONE);
		label.setText(pullLabel);
		resetImpl();
	}

	@Override
	public void setPullLabel(CharSequence text) {
		pullLabel = text;
	}

	@Override
	public void setRefreshingLabel(CharSequence text) {
		refreshingLabel = text;
	}

	@Override
	public void setReleaseLabel(CharSequence text) {
		releaseLabel = text;
	}
}
