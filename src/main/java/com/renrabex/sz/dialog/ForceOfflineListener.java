/*
 * Acts on the two buttons of ForceOfflineDialog. Confirm logs in again with the phone and password
 * saved in preferences, then polls with LoginWaitTask every 1500 ms until the login flow is done;
 * cancel opens LoginActivity and closes the dialog.
 */
package com.renrabex.sz.dialog;

import android.content.Intent;

import com.renrabex.order.LoginActivity;
import com.renrabex.sz.utils.PrefsUtils;

import java.util.Timer;

class ForceOfflineListener implements DialogActionListener {

	final ForceOfflineDialog dialog;

	ForceOfflineListener(ForceOfflineDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onConfirm() {
		String phone = PrefsUtils.getString(dialog, LoginActivity.phoneKey, LoginActivity.defaultPhone);
		// With no saved password this is null, and it is passed to login as is.
		String password = PrefsUtils.getString(dialog, LoginActivity.passwordKey, null);
		LoginActivity loginActivity = new LoginActivity();
		loginActivity.login(dialog, phone, password);
		//启动定时任务来监测登录流程是否已经完成
		dialog.timerTask = new LoginWaitTask(this);
		dialog.timer = new Timer();
		// Timer and task are kept on the dialog's fields so they can be reached after this method
		// returns; the first run is immediate (delay 0).
		dialog.timer.schedule(dialog.timerTask, 0, 1500);
	}

	@Override
	public void onCancel() {
		Intent intent = new Intent();
		intent.setClass(dialog, LoginActivity.class);
		dialog.startActivity(intent);
		dialog.finish();
	}

}
