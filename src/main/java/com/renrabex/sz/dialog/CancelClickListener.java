/*
 * Handles a cancel button click by dismissing the dialog first. It then posts a CancelCallbackTask
 * 200 ms later, so onCancel runs only after the dialog is gone.
 */
package com.renrabex.sz.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 
 * @Description:	取消点击监听器
 */
final class CancelClickListener implements View.OnClickListener {

	final DialogActionListener listener;
	final Dialog dialog;
	
	CancelClickListener(Dialog d, DialogActionListener listener) {
		this.dialog = d;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		new Handler().postDelayed(new CancelCallbackTask(this), 200);
	}
	
}
