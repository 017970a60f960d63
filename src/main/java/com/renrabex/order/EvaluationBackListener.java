/*
 * Closes EvaluationActivity when the view this listener is attached to is clicked.
 */
package com.renrabex.order;

import android.view.View;

class EvaluationBackListener implements View.OnClickListener {

	final EvaluationActivity activity;

	EvaluationBackListener(EvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
