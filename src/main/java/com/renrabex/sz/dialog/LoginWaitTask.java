/*
 * Checked on each run of its timer: it reads the static LoginActivity.loggingIn flag, and once a
 * login attempt has ended it stops the dialog's timers before finishing the dialog.
 */
package com.renrabex.sz.dialog;

import com.renrabex.order.LoginActivity;

import java.util.TimerTask;

/**
 * Timer task that closes the dialog once LoginActivity.loggingIn is false.
 */
class LoginWaitTask extends TimerTask {
	
	final ForceOfflineListener listener;
	
	LoginWaitTask(ForceOfflineListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if(!LoginActivity.loggingIn){
			listener.dialog.cancelTimers();
			listener.dialog.finish();
		}
	}
}
