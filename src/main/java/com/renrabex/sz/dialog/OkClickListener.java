/*
 * Handles an OK click the same way as confirm: it dismisses the dialog, then after 200 ms runs
 * OkCallbackTask, which reports onConfirm.
 */
package com.renrabex.sz.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 
 * @Description:	OK点击监听器
 */
final class OkClickListener implements View.OnClickListener {

	final Dialog dialog;
	final DialogActionListener listener;
	
	OkClickListener(Dialog d, DialogActionListener listener) {
		this.dialog = d;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		new Handler().postDelayed(new OkCallbackTask(this), 200);
	}

}
