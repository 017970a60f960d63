/*
 * LoadingPage subclass that hands both view creation and data loading to EvaluationActivity. The
 * page's own loading and result states therefore drive the activity's createView and loadData
 * methods.
 */
package com.renrabex.order;

import android.content.Context;
import android.view.View;

import com.renrabex.sz.view.LoadingPage;
import com.renrabex.sz.view.LoadingPage.LoadResult;

class EvaluationLoadingPage extends LoadingPage {

	final EvaluationActivity activity;

	EvaluationLoadingPage(EvaluationActivity activity, Context context,
			boolean useDefaultButton) {
		super(context, useDefaultButton);
		this.activity = activity;

	}

	@Override
	public View createView() {
		return activity.createView();
	}

	@Override
	protected LoadResult loadData() {
		return activity.loadData();
	}
}
