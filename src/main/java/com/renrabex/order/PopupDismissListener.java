/*
 * Closes the evaluation activity's popup window and clears any animation left on its layout when
 * the view is clicked.
 */
package com.renrabex.order;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {

	PopupDismissListener(OrderEvaluationActivity activity) {
		evaluationActivity = activity;
	}

	final OrderEvaluationActivity evaluationActivity;

	@Override
	public void onClick(View v) {
		evaluationActivity.popupWindow.dismiss();
		evaluationActivity.popupLayout.clearAnimation();
	}

}
