/*
 * One int state decides which child is visible: STATE_LOADING or a LoadResult value, which
 * updateView maps to its view. A subclass supplies loadData, which produces the result, and
 * createView, which builds the content for a success.
 */
package com.renrabex.sz.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.utils.ThreadPoolManager;

/**
 * Shows a loading, error, empty or success view. show() runs loadData() on the thread pool and
 * shows its result on the UI thread; tapping the error view loads again.
 */
public abstract class LoadingPage extends FrameLayout {

	/**
	 * 1 sits below LoadResult's values 2 to 4, so state can hold either kind without clashing.
	 */
	static final int STATE_LOADING = 1;

	public enum LoadResult {
		error(2), empty(3), success(4);

		private final int value;

		LoadResult(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	LoadResult loadResult;
	/**
	 * Starts at 0, which matches no view, so nothing shows until show() is called.
	 */
	int state;
	private final View loadingView, errorView, emptyView;
	private View successView;

	public LoadingPage(Context context, boolean useDefaultButton) {
		super(context);
		ProgressBar progressBar = new ProgressBar(context);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		loadingView = progressBar;
		errorView = addText(R.string.netWorkEorr);
		errorView.setOnClickListener(new RetryClickListener(this));
		emptyView = addText(R.string.no_data);
		updateView();
	}

	private TextView addText(int resId) {
		TextView text = new TextView(getContext());
		text.setText(resId);
		text.setGravity(Gravity.CENTER);
		addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return text;
	}

	protected abstract LoadResult loadData();

	public abstract View createView();

	public void show() {
		// A second show() during a load is ignored, so taps on the error view cannot start
		// parallel loads.
		if (state == STATE_LOADING) {
			return;
		}
		state = STATE_LOADING;
		updateView();
		ThreadPoolManager.getInstance().getThreadPool().execute(new LoadDataTask(this));
	}

	void retry() {
		// Called through the RetryClickListener that the constructor puts on the error view.
		show();
	}

	void updateView() {
		loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
		errorView.setVisibility(state == LoadResult.error.getValue() ? VISIBLE : GONE);
		emptyView.setVisibility(state == LoadResult.empty.getValue() ? VISIBLE : GONE);
		// The previous content is always dropped, so createView runs again on every success and
		// must return a new view.
		if (successView != null) {
			removeView(successView);
			successView = null;
		}
		if (state == LoadResult.success.getValue()) {
			successView = createView();
			addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}
}
