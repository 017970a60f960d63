/*
 * Handles a confirm button click by dismissing the dialog. It then posts a ConfirmCallbackTask 200
 * ms later on the clicking thread's Handler, which calls onConfirm.
 */
package com.renrabex.sz.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 
 * @Description:	确定按钮点击监听器
 */
final class ConfirmClickListener implements View.OnClickListener {

	final Dialog dialog;
	final DialogActionListener listener;
	
	ConfirmClickListener(Dialog d, DialogActionListener listener) {
		this.dialog = d;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		new Handler().postDelayed(new ConfirmCallbackTask(this), 200);
	}

}
