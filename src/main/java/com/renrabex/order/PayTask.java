/*
 * Requests a payment token for an order in the background, then hands it to PayPlugin on the main
 * thread. doInBackground posts the order id with LoginActivity's token and returns the raw reply.
 * onPostExecute builds a RequestMsg from token_id and services and sets the trade type from
 * pay_type. It shows a toast for a null reply, a nonzero resultCode or bad JSON.
 */
package com.renrabex.order;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.AppUtils;
import com.lidroid.xutils.http.RequestParams;
import com.minevio.pay.MainApplication;
import com.minevio.pay.activity.PayPlugin;
import com.minevio.pay.bean.RequestMsg;

import org.json.JSONException;
import org.json.JSONObject;

class PayTask extends AsyncTask<Object, Integer, Object> {

	final OrderconfirmActivity orderActivity;

	PayTask(OrderconfirmActivity activity) {
		super();
		orderActivity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The first parameter must be the order number as a String, and it is written back to the
		// activity.
		orderActivity.orderNo = (String) params[0];
		Log.i("aa", orderActivity.orderNo);
		RequestParams para = new RequestParams();
		para.addBodyParameter("order_id", orderActivity.orderNo);
		para.addBodyParameter("token", LoginActivity.token);
		// A null reply from postRequest is handled in onPostExecute as a network error.
		return AppUtils
				.postRequest(ApiUrls.getDefaultApiUrl()
						+ ApiUrls.submitPaymentPath, para);

	}

	@Override
	protected void onPostExecute(Object result) {
		String resultStr = (String) result;
		RequestMsg msg ;
		if (resultStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(resultStr);

				if (jsonObject.getInt("resultCode") == 0) {
					 msg = new RequestMsg();
					msg.setTokenId(jsonObject.getString("token_id"));
					msg.setServerType(jsonObject.getString("services"));
					// Only pay_type 0 and 1 set a trade type; any other value still reaches
					// PayPlugin.pay without one.
					if (orderActivity.pay_type == 0) {
						msg.setTradeType(MainApplication.TRADE_TYPE_ALIPAY);
					} else if(orderActivity.pay_type == 1){
						msg.setAppId("YOUR_WECHAT_APP_ID");
						msg.setTradeType(MainApplication.TRADE_TYPE_WECHAT);
					}

					//调用支付接口
					PayPlugin.pay(orderActivity, msg);
				} else {
					Log.i("aa", resultStr + "支付失败");
					Toast.makeText(
							orderActivity,
							orderActivity.getResources().getString(
									R.string.server_error), Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(orderActivity, orderActivity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(orderActivity, orderActivity.getResources().getString(R.string.netWorkEorr), Toast.LENGTH_SHORT).show();
		}
	}
}
