/*
 * Handles the reply to a username change. On resultCode 0 it returns the new name to the caller
 * with RESULT_OK, in an Intent extra named username, and closes. On -2 it clears the saved token.
 * The name is taken in the constructor because the reply is not read for it.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyUsernameCallBack extends RequestCallBack<String> {
	
	final String username;
	final ModifyUsernameActivity usernameActivity;

	ModifyUsernameCallBack(ModifyUsernameActivity activity, String username) {
		super();
		usernameActivity = activity;
		this.username = username;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		NetworkErrorHandler.showHttpError(usernameActivity,
				e, s, "用戶名更新失败");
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
				Intent data = new Intent();
				// The name the user entered is returned, not a value from the server.
				data.putExtra("username", username);
				Toast.makeText(usernameActivity, msg, Toast.LENGTH_SHORT).show();
				usernameActivity.setResult(Activity.RESULT_OK, data); 
				usernameActivity.finish();
			} else if (resultCode == -2) {
				LoginActivity.clearToken(usernameActivity);
				Toast.makeText(usernameActivity, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Malformed JSON shows the same failure text as a network error, and the activity
			// stays open.
			e.printStackTrace();
			Toast.makeText(usernameActivity, "用戶名更新失败", Toast.LENGTH_SHORT).show();
		}
	}
}
