/*
 * Handles the reply to the user data request for MyFragment. On resultCode 0 it updates
 * LoginActivity's photo, phone and name fields and writes them into the fragment's views. It also
 * shows the coupon, bookmark and address totals and uses MyInfoActivity.infoCount as the message
 * count. On -2 it clears the stored and in-memory token and shows the server message.
 */
package com.renrabex.sz.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.MyInfoActivity;
import com.renrabex.sz.utils.AppUtils;
import com.renrabex.sz.utils.NetworkErrorHandler;
import com.renrabex.sz.utils.PrefsUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills MyFragment's header views from the user-data response and saves photo, phone and user_name
 * to preferences. Preferences and toasts use the application context: the reply may arrive after
 * the fragment has left its activity.
 */
class UserDataCallback extends RequestCallBack<String> {

	final MyFragment fragment;

	UserDataCallback(MyFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onFailure(HttpException error, String msg) {
		NetworkErrorHandler.showHttpError(AppUtils.getContext(), error,
				msg, "用户数据加载失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.d("result::" + result);
		JSONObject jsonObject;
		JSONObject userData;
		try {
			jsonObject = new JSONObject(result);
			int resultCode = jsonObject.getInt("resultCode");
			LogUtils.d("resultCode::::" + resultCode);

			// Codes other than 0 and -2 leave the views, the static fields and the preferences
			// unchanged.
			if (resultCode == 0) {
				userData = jsonObject.getJSONObject("result");
				LogUtils.d("UserData::" + userData);
				LoginActivity.photoUrl = userData.getString("photo");
				LoginActivity.defaultPhone = userData.getString("phone");
				LoginActivity.username = userData.getString("user_name");

				// The totals are read as strings. A JSON null comes back as the text "null", which
				// the views below show as 0.
				String total_coupons = userData.getString("total_coupons");
				String total_bookmarks = userData.getString("total_bookmarks");
				String total_adresses = userData.getString("total_adresses");
				fragment. userPhone.setText(LoginActivity.defaultPhone);
				// A null or empty username is shown as an empty string.
				fragment. userName.setText(TextUtils.isEmpty(LoginActivity.username) ? ""
						: LoginActivity.username);
				fragment. couponsCount.setText("null".equals(total_coupons) ? "0"
						: total_coupons);
				fragment. bookmarksCount
						.setText("null".equals(total_bookmarks) ? "0"
								: total_bookmarks);
				fragment. addressesCount
						.setText("null".equals(total_adresses) ? "0"
								: total_adresses);
				// An infoCount of -1 is shown as 0; any other value is shown as it is.
				fragment. infoCount.setText(MyInfoActivity.infoCount == -1 ? "0"
						: (MyInfoActivity.infoCount + ""));
				PrefsUtils.saveString(AppUtils.getContext(), LoginActivity.photoUrlKey, LoginActivity.photoUrl);
				PrefsUtils.saveString(AppUtils.getContext(), LoginActivity.phoneKey, LoginActivity.defaultPhone);
				PrefsUtils.saveString(AppUtils.getContext(), LoginActivity.usernameKey, LoginActivity.username);
			} else if (resultCode == -2) {
				// session expired: forget the stored token
				PrefsUtils.saveString(AppUtils.getContext(), LoginActivity.tokenKey, null);
				LoginActivity.token = null;
				String message = jsonObject.getString("message");
				Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
