/*
 * Checks the evaluation form before submitting. All four ratings must be non-zero and the comment
 * must be non-empty; otherwise a toast asks the user to complete the form.
 */
package com.renrabex.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

class EvaluationSubmitListener implements View.OnClickListener {

	final OrderEvaluationActivity evaluationActivity;

	EvaluationSubmitListener(OrderEvaluationActivity activity) {
		evaluationActivity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		// The comment is copied into the activity field first, so submitEvaluation reads the same
		// text that is validated here.
		evaluationActivity.commentBody = evaluationActivity.commentEdit.getText()
				.toString();
		// 所有評分都已选择且已输入評价詳情時才提交
		boolean isAllRatingSelected = true;
		// Zero means a rating was not chosen. Each check only clears the flag, so every field is
		// tested even after one has failed.
		if (evaluationActivity.emotionRating == 0) {
			isAllRatingSelected = false;
		}
		if (evaluationActivity.professionalRating == 0) {
			isAllRatingSelected = false;
		}
		if (evaluationActivity.communicationRating == 0) {
			isAllRatingSelected = false;
		}
		if (evaluationActivity.smileRating == 0) {
			isAllRatingSelected = false;
		}
		// 沒有输入評价詳情時
		if (evaluationActivity.commentBody.equals("")) {
			isAllRatingSelected = false;
		}
		if (isAllRatingSelected) {
			evaluationActivity.submitEvaluation();
		} else {
			Toast.makeText(evaluationActivity, evaluationActivity.getString(R.string.noallmsg),Toast.LENGTH_SHORT).show();
		}
	
	}
}
