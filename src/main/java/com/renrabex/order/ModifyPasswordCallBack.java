/*
 * Handles the server reply to a password change made in ModifyPasswordActivity. On resultCode 0
 * the reply carries a fresh token and user record; each value is stored in LoginActivity's static
 * fields and saved in preferences, and then the activity closes. On -2 the token is cleared. The
 * password given to the constructor is persisted only after the server accepts the change.
 */
package com.renrabex.order;

import android.widget.Toast;

import com.renrabex.sz.utils.NetworkErrorHandler;
import com.renrabex.sz.utils.PrefsUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyPasswordCallBack extends RequestCallBack<String> {

	final ModifyPasswordActivity passwordActivity;
	/**
	 * Value saved under passwordKey on success; it is held here because the reply is not read for
	 * it.
	 */
	final String password;

	ModifyPasswordCallBack(ModifyPasswordActivity activity, String password) {
		super();
		passwordActivity = activity;
		this.password = password;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		// The activity stays open on failure, so the user can try again.
		NetworkErrorHandler.showHttpError(passwordActivity,
				e, s, "密码更改失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		String result = arg0.result;
		LogUtils.d("result::" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			int resultCode = jsonObject.getInt("resultCode");
			String msg = jsonObject.getString("message");
			if (resultCode == 0) {
				// The returned token replaces the old one. Each value is kept in memory in
				// LoginActivity and also saved under its own preference key.
				LoginActivity.token = jsonObject.getString("token");
				LogUtils.d("token updated");
				JSONObject jsonObj = jsonObject.getJSONObject("user_info");
				LoginActivity.userId = jsonObj.getString("user_id");
				LoginActivity.username = jsonObj.getString("user_name");
				LoginActivity.photoUrl = jsonObj.getString("photo");
				LoginActivity.defaultPhone = jsonObj.getString("phone");
				PrefsUtils.saveString(passwordActivity,
						LoginActivity.tokenKey, LoginActivity.token);
				PrefsUtils.saveString(passwordActivity,
						LoginActivity.userIdKey, LoginActivity.userId);
				PrefsUtils.saveString(passwordActivity,
						LoginActivity.usernameKey, LoginActivity.username);
				PrefsUtils.saveString(passwordActivity,
						LoginActivity.photoUrlKey, LoginActivity.photoUrl);
				PrefsUtils.saveString(passwordActivity,
						LoginActivity.phoneKey, LoginActivity.defaultPhone);
				// The new password's hash replaces the stored one used by the next login.
				PrefsUtils.saveString(passwordActivity,
						LoginActivity.passwordKey, password);
				
				Toast.makeText(passwordActivity, msg, Toast.LENGTH_SHORT)
						.show();
				passwordActivity.finish();
			} else if (resultCode == -2) {
				LoginActivity.clearToken(passwordActivity);
				Toast.makeText(passwordActivity, msg, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that lacks any expected key also lands here, possibly after some of the
			// static fields above were already updated.
			Toast.makeText(passwordActivity, "密码更改失败", Toast.LENGTH_SHORT).show();
		}
	}
}
