/*
 * Closes its dialog on click without notifying any listener; the radio dialog uses it for its OK
 * button.
 */
package com.renrabex.sz.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 
 * @Description:	OK点击监听器
 */
final class OkDismissListener implements View.OnClickListener {

	final Dialog dialog;
	
	OkDismissListener(Dialog d) {
		this.dialog = d;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
