package com.renrabex.order;

import android.os.Handler;
import android.os.Message;

/**
 * Any message starts payment, and msg.what is not read.
 */
class PayHandler extends Handler {

	final OrderconfirmActivity orderActivity;

	PayHandler(OrderconfirmActivity activity) {
		super();
		orderActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// 0 and 1 go through PayTask, 2 through PayPal, and other values do nothing.
		if (orderActivity.paymentMethod == 0
				|| orderActivity.paymentMethod == 1) {
			new PayTask(orderActivity).execute(orderActivity.orderNo);
		} else if (orderActivity.paymentMethod == 2) {
			orderActivity.payWithPayPal();
		}
	}
}
