/*
 * Dispatches messages for the confirm screen by their what value. 0 updates the status of orderNo,
 * and 1 only logs a cancel. 2, 3 and 4 show toasts for confirming, for a network or token error
 * and for an order creation error.
 */
package com.renrabex.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.renrabex.sz.utils.AppUtils;

class OrderconfirmHandler extends Handler {

	final OrderconfirmActivity orderActivity;

	OrderconfirmHandler(OrderconfirmActivity activity) {
		super();
		orderActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i("aa", "msg.what--" + msg.what + ",obj-->" + msg.obj);
		switch (msg.what) {
		case 0:
			// Relies on orderNo being set before message 0 is sent.
			AppUtils.updateOrderStatus(orderActivity.app,orderActivity.orderNo);
			break;
		case 1:// 取消
			Log.i("aa", msg.obj + "取消..");
			break;
		case 2:
			Toast.makeText(orderActivity,
					orderActivity.getResources().getString(R.string.corfirming),
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(orderActivity,orderActivity.getResources().getString(R.string.networkAndToken_err),
					Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(orderActivity, orderActivity.getResources().getString(R.string.orderCreateErr),
					Toast.LENGTH_SHORT).show();
			break;
		// Unknown codes are ignored.
		default:
			break;
		}
	}

}
