// Stand-in for PullToRefresh's PullToRefreshBase: wraps a scrollable view; dragging it past its start (or, in PULL_FROM_END/BOTH mode,
// past its end) by 60dp shows a loading row and calls the OnRefreshListener2; onRefreshComplete() ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.RotateLoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/** The directions a refresh can be pulled from. */
	public enum Mode { PULL_FROM_START, PULL_FROM_END, BOTH }

	/**
	 * Only VERTICAL exists here, while the library's Orientation also has HORIZONTAL and its Mode
	 * also has DISABLED and MANUAL_REFRESH_ONLY.
	 */
	public enum Orientation { VERTICAL }

	/** Told of a pull from the start (down) or from the end (up). */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected final LoadingLayout header, footer;
	private final T refreshableView;
	private final float threshold;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = 60 * getResources().getDisplayMetrics().density;
		// The library's 16 attributes are not declared here, so each one reads as its default.
		TypedArray styled = context.obtainStyledAttributes(new int[16]);
		header = new RotateLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, styled);
		footer = new RotateLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, styled);
		styled.recycle();
		header.reset();
		footer.reset();
		refreshableView = createRefreshableView(context, attrs);
		if (header.getParent() == null) addView(header);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		if (footer.getParent() == null) addView(footer);
	}

	/** Creates the wrapped view; it may place header and footer itself. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public final ILoadingLayout getLoadingLayoutProxy(boolean start, boolean end) {
		final LoadingLayout[] layouts = start && end ? new LoadingLayout[] {header, footer}
				: new LoadingLayout[] {start ? header : footer};
		return new ILoadingLayout() {
			@Override
			public void setPullLabel(CharSequence label) {
				for (LoadingLayout layout : layouts) layout.setPullLabel(label);
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				for (LoadingLayout layout : layouts) layout.setRefreshingLabel(label);
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				for (LoadingLayout layout : layouts) layout.setReleaseLabel(label);
			}
		};
	}

	/** Starts a refresh from the start, as a pull down does. */
	public final void setRefreshing() {
		if (!refreshing) refresh(header);
	}

	/** Ends the refresh. */
	public final void onRefreshComplete() {
		// Both rows reset at once here, while the library first scrolls the loading row back out
		// of view.
		refreshing = false;
		header.reset();
		footer.reset();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float dy = event.getY() - downY;
		LoadingLayout pulled = refreshing ? null
				: dy > 0 && mode != Mode.PULL_FROM_END && !refreshableView.canScrollVertically(-1) ? header
				: dy < 0 && mode != Mode.PULL_FROM_START && !refreshableView.canScrollVertically(1) ? footer
				: null;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (refreshing) break;
				for (LoadingLayout layout : new LoadingLayout[] {header, footer}) {
					if (layout == pulled) layout.pull(Math.abs(dy) / threshold); else layout.reset();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulled != null && Math.abs(dy) >= threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
					refresh(pulled);
				} else if (!refreshing) {
					onRefreshComplete();
				}
				break;
		}
		// Every event also reaches the wrapped view, so the list scrolls during a pull; the
		// library instead takes over the gesture once a pull starts and scrolls the loading row
		// into view.
		return super.dispatchTouchEvent(event);
	}

	private void refresh(LoadingLayout layout) {
		refreshing = true;
		(layout == header ? footer : header).reset();
		layout.refreshing();
		if (listener == null) return;
		if (layout == header) listener.onPullDownToRefresh(this); else listener.onPullUpToRefresh(this);
	}
}
