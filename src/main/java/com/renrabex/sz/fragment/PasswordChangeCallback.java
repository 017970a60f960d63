/*
 * Handles the reply to a password reset sent from ResetPasswordFragment. On resultCode 0 it copies
 * the token and user_info fields into LoginActivity's static fields and saves them, along with the
 * new password, through PrefsUtils. It then shows the message and finishes the activity. On -2 it
 * clears the saved and in-memory token and shows the message.
 */
package com.renrabex.sz.fragment;

import android.widget.Toast;

import com.renrabex.order.LoginActivity;
import com.renrabex.sz.utils.NetworkErrorHandler;
import com.renrabex.sz.utils.PrefsUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordChangeCallback extends RequestCallBack<String> {

	final ResetPasswordFragment fragment;
	/**
	 * The value saved under LoginActivity.passwordKey after a successful change.
	 */
	final String password;

	PasswordChangeCallback(ResetPasswordFragment fragment, String password) {
		this.fragment = fragment;
		this.password = password;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		NetworkErrorHandler.showHttpError(fragment.getActivity(), error,
				msg, "密码更改失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.d("result::" + result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			int resultCode = jsonObject.getInt("resultCode");
			// message is read before resultCode is checked. A reply without it throws
			// JSONException and shows nothing, even when the code is 0.
			String message = jsonObject.getString("message");
			if (resultCode == 0) {
				// The static fields are set first because the saves below read their values back
				// from LoginActivity.
				LoginActivity.token = jsonObject.getString("token");
				JSONObject userInfo = jsonObject.getJSONObject("user_info");
				LoginActivity.userId = userInfo.getString("user_id");
				LoginActivity.username = userInfo.getString("user_name");
				LoginActivity.photoUrl = userInfo.getString("photo");
				LoginActivity.defaultPhone = userInfo.getString("phone");
				PrefsUtils.saveString(fragment.getActivity(), LoginActivity.tokenKey, LoginActivity.token);
				PrefsUtils.saveString(fragment.getActivity(), LoginActivity.userIdKey,
						LoginActivity.userId);
				PrefsUtils.saveString(fragment.getActivity(), LoginActivity.photoUrlKey, LoginActivity.photoUrl);
				PrefsUtils.saveString(fragment.getActivity(), LoginActivity.usernameKey,
						LoginActivity.username);
				PrefsUtils.saveString(fragment.getActivity(), LoginActivity.phoneKey,
						LoginActivity.defaultPhone);
				// The new password's hash replaces the stored one used by the next login.
				PrefsUtils.saveString(fragment.getActivity(), LoginActivity.passwordKey, password);
				Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT)
						.show();

				// The reset page is left only on success. Any code other than 0 and -2 keeps it
				// open and shows nothing.
				fragment.getActivity().finish();
			} else if (resultCode == -2) {
				PrefsUtils.saveString(fragment.getActivity(), LoginActivity.tokenKey, null);
				LoginActivity.token = null;
				Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
