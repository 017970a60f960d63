package com.renrabex.sz.dialog;

import com.renrabex.order.LoginActivity;

import java.util.TimerTask;

/**
 * Timer task that closes the dialog once LoginActivity.loggingIn is false.
 */
class LogoutCheckTask extends TimerTask {
	
	final ForceOfflineListener listener;
	
	LogoutCheckTask(ForceOfflineListener listener) {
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
