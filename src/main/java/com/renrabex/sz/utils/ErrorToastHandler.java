/*
 * Handler on the main looper that turns message codes into short toasts, using the application
 * context.
 */
package com.renrabex.sz.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.renrabex.order.R;

final class ErrorToastHandler extends Handler {
	ErrorToastHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		// what 0 shows no_data and 1 shows netWorkEorr; any other code is ignored.
		switch (msg.what) {
		case 0:
			Toast.makeText(AppUtils.getContext(),
					AppUtils.getAppResources().getString(R.string.no_data),
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(AppUtils.getContext(),
					AppUtils.getAppResources().getString(R.string.netWorkEorr),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
