/*
 * On any message, starts payment for the current order according to pay_type: 0 and 1 run PayTask,
 * 2 calls payWithPayPal, and other values do nothing.
 */
package com.renrabex.order;

import android.os.Handler;
import android.os.Message;

class PayHandler extends Handler {

	final OrderconfirmActivity orderActivity;

	PayHandler(OrderconfirmActivity activity) {
		super();
		orderActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (orderActivity.pay_type == 0
				|| orderActivity.pay_type == 1) {
			new PayTask(orderActivity).execute(orderActivity.orderNo);
		} else if (orderActivity.pay_type == 2) {
			orderActivity.payWithPayPal();
		}
	}
}
