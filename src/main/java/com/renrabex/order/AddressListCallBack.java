/*
 * Handles the HTTP response for a customer's saved addresses and fills CommAddressActivity's list
 * from it. onStart shows the activity's progress view, and onFailure and every onSuccess path hide
 * it again, so the spinner follows one request. On success, resultCode in the JSON body picks the
 * branch: 0 turns each entry into a CustomerAddress added to the activity's adapter, 1 shows the
 * server message, and -2 clears the stored token before showing the message. Any other code only
 * hides the progress view.
 */
package com.renrabex.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renrabex.sz.bean.CustomerAddress;
import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddressListCallBack extends RequestCallBack<String> {

	final CommAddressActivity activity;

	AddressListCallBack(CommAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressView.setVisibility(View.GONE);
		// The last argument is a fixed fallback text that the shared error handler gets along with
		// the exception and message.
		NetworkErrorHandler.showHttpError(activity, error, msg, "\u5730\u5740\u83b7\u53d6\u5931\u8d25");
	}

	@Override
	public void onStart() {
		activity.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.d("result::" + result);
		try {
			JSONObject resultObj = new JSONObject(result);
			// A missing resultCode makes getInt throw JSONException, which goes to the catch below
			// and only hides the progress view.
			int resultCode = resultObj.getInt("resultCode");
			if (resultCode == 0) {
				JSONArray addresses = resultObj.getJSONArray("result");
				LogUtils.d("addresses::" + addresses);
				int resultCount = resultObj.getInt("resultCount");
				LogUtils.d("resultCount::" + resultCount);
				// The loop count comes from the server's resultCount field, not from
				// addresses.length().
				for (int i = 0; i < resultCount; i++) {
					JSONObject addressInfo = addresses.getJSONObject(i);
					LogUtils.d("addressInfo::" + addressInfo);
					CustomerAddress customerAddress = new CustomerAddress();
					customerAddress.id = addressInfo.getString("id");
					customerAddress.customer_id = addressInfo
							.getString("customer_id");
					customerAddress.latitude = addressInfo
							.getString("latitude");
					customerAddress.longitude = addressInfo
							.getString("longitude");
					String addr = addressInfo.getString("customer_address");
					// customer_address holds name and detail separated by '&', so "Home&Room 5"
					// gives name "Home" and detail "Room 5". A value without '&' gives one
					// element, and the detail is left unset.
					String[] addrs = addr.split("&");
					// The literal text "null" as the name part is shown as an empty name.
					if (addrs[0].equals("null")) {
						customerAddress.customer_addressName = "";
					} else {
						customerAddress.customer_addressName = addrs[0];
					}
					if ((addrs.length - 1) > 0) {
						customerAddress.customer_addressDetail = addrs[1];
					}
					String status = addressInfo.getString("status");
					customerAddress.status = status;
					// Each address gets its own ImageView, created with the activity as context.
					// Status "0" or "1" shows the off drawable and any other status shows the on
					// drawable.
					customerAddress.statusIcon = new ImageView(activity);
					if ("0".equals(status) || "1".equals(status)) {
						customerAddress.statusIcon
								.setImageResource(R.drawable.itemlist_button_off);
					} else {
						customerAddress.statusIcon
								.setImageResource(R.drawable.itemlist_button_on);
						LogUtils.d("status:::::" + status);
					}
					activity.addressAdapter.addAddress(customerAddress);
				}
				// Notified once, after all entries are added, so the list redraws a single time.
				activity.addressAdapter.notifyDataSetChanged();
			} else if (resultCode == 1) {
				String message = resultObj.getString("message");
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			} else if (resultCode == -2) {
				// Code -2 removes the saved login token before the server message is shown.
				LoginActivity.clearToken(activity);
				String message = resultObj.getString("message");
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
			activity.progressView.setVisibility(View.GONE);
		} catch (JSONException e) {
			activity.progressView.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
}
