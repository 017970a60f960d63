/*
 * Handles the login response for LoginActivity. A true "status" copies the token and user fields
 * into LoginActivity's static fields, saves them and the password through PrefsUtils, sets
 * finishOnResult and finishes with RESULT_OK. A false status shows the server message. loggingIn
 * is cleared on every path, so a new attempt can start after any outcome.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.renrabex.sz.utils.NetworkErrorHandler;
import com.renrabex.sz.utils.PrefsUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallBack extends RequestCallBack<String> {

	final LoginActivity activity;
	final String password;
	final Context context;

	LoginCallBack(LoginActivity activity, String password, Context context) {
		this.activity = activity;
		this.password = password;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// finishOnResult is reset before the error is shown, together with loggingIn.
		LoginActivity.finishOnResult = false;
		NetworkErrorHandler.showHttpError(context, error, msg, "\u767b\u5f55\u5931\u8d25");
		LoginActivity.loggingIn = false;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		try {
			JSONObject resultObj = new JSONObject(result);
			boolean status = resultObj.getBoolean("status");
			String message = resultObj.getString("message");
			if (status) {
				// If a later key in user_info is missing, getString throws into the catch after
				// some static fields have already been overwritten.
				LoginActivity.token = resultObj.getString("token");
				JSONObject userInfo = resultObj.getJSONObject("user_info");
				LoginActivity.photoUrl = userInfo.getString("photo");
				LoginActivity.userId = userInfo.getString("user_id");
				LoginActivity.username = userInfo.getString("user_name");
				LoginActivity.defaultPhone = userInfo.getString("phone");

				PrefsUtils.saveString(activity, LoginActivity.tokenKey,
						LoginActivity.token);
				PrefsUtils.saveString(activity, LoginActivity.photoUrlKey,
						LoginActivity.photoUrl);
				PrefsUtils.saveString(activity, LoginActivity.userIdKey,
						LoginActivity.userId);
				PrefsUtils.saveString(activity, LoginActivity.usernameKey,
						LoginActivity.username);
				PrefsUtils.saveString(activity, LoginActivity.phoneKey,
						LoginActivity.defaultPhone);
				// The password captured when this callback was built is saved alongside the
				// session fields.
				PrefsUtils.saveString(activity, LoginActivity.passwordKey,
						password);

				LoginActivity.finishOnResult = true;
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			LoginActivity.loggingIn = false;
			// A JSON parse failure shows a fixed text instead of the server message.
			Toast.makeText(context, "\u670d\u52d9\u5668\u6b63\u5728\u7dad\u8b77", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		// Runs after both branches and after the catch; only exceptions other than JSONException
		// skip it.
		LoginActivity.loggingIn = false;
	}
}
