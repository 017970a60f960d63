/*
 * Posts the order parameters to the create-order endpoint on a background thread, then signals the
 * confirm screen through its handlers. orderHandler receives 0 when the order is created.
 * paymentHandler receives 4 when the server refuses and 3 when no response comes back.
 */
package com.renrabex.order;

import android.util.Log;

import com.renrabex.sz.bean.GsonParseBean.OrderResultBean;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.BaseApplication;
import com.renrabex.sz.utils.JsonUtils;
import com.lidroid.xutils.http.RequestParams;

class OrderCreateThread extends Thread {

	final RequestParams params;
	final OrderconfirmActivity orderActivity;

	OrderCreateThread(OrderconfirmActivity activity, RequestParams params) {
		super();
		orderActivity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		// This is a blocking call, which is why it runs in this thread's run rather than on the
		// main thread.
		String result = AppUtils.postRequest(ApiUrls.getDefaultApiUrl()
				+ ApiUrls.createOrderPath, params);
		if (result != null) {
			JsonUtils jsonUtils = new JsonUtils();
			Log.i("aa", result+"///");
			OrderResultBean bean = jsonUtils.parseJson(result,
					OrderResultBean.class);
			if (bean.resultCode == 0) {
				// orderNo is written on this worker thread and copied into
				// BaseApplication.lastOrderNo before message 0 is sent, so the handler can read
				// it.
				orderActivity.orderNo = bean.result.id;
				Log.i("aa", orderActivity.orderNo+"/orderNo");
				BaseApplication.lastOrderNo=orderActivity.orderNo; 
				orderActivity.orderHandler.sendEmptyMessage(0);
			} else {
				orderActivity.paymentHandler.sendEmptyMessage(4);
			}
		} else {
			orderActivity.paymentHandler.sendEmptyMessage(3);
		}
	}
}
