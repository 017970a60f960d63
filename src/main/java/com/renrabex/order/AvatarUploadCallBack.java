/*
 * Drives the avatar image in MyAccountActivity through an upload request: onStart shows a
 * placeholder, then the server's JSON reply decides whether the new bitmap stays or the earlier
 * photo is reloaded. On success the returned URL goes both into LoginActivity's static photoUrl
 * and into preferences, so later loads use it.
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

class AvatarUploadCallBack extends RequestCallBack<String> {

	final MyAccountActivity accountActivity;

	AvatarUploadCallBack(MyAccountActivity activity) {
		super();
		accountActivity = activity;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		// Restores the previously known photo over the uploading placeholder before the error is
		// reported.
		LoginActivity.loadPhoto(accountActivity.headPhoto);
		NetworkErrorHandler.showHttpError(accountActivity,
				e, s, "头像上传失败");
	}

	@Override
	public void onStart() {
		accountActivity.headPhoto
				.setImageResource(R.drawable.uploading_photo);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		String result = arg0.result;
		LogUtils.d("result::" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			int resultCode = jsonObject.getInt("resultCode");
			String msg = jsonObject.getString("message");
			// resultCode 0 means success and -2 clears the saved token. Any other code only
			// restores the old photo. In each of these branches the server's message is toasted.
			if (resultCode == 0) {
				LoginActivity.photoUrl = jsonObject.getString("result");
				PrefsUtils.saveString(accountActivity, LoginActivity.photoUrlKey, LoginActivity.photoUrl);
				accountActivity.headPhoto
						.setImageBitmap(accountActivity.avatarBitmap);
				Toast.makeText(accountActivity, msg, Toast.LENGTH_SHORT).show();
			} else if (resultCode == -2) {
				LoginActivity.clearToken(accountActivity);
				LoginActivity.loadPhoto(accountActivity.headPhoto);
				Toast.makeText(accountActivity, msg, Toast.LENGTH_SHORT).show();
			} else {
				LoginActivity.loadPhoto(accountActivity.headPhoto);
				Toast.makeText(accountActivity, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
