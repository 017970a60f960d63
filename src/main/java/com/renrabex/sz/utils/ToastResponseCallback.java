/*
 * xUtils request callback that shows the server's message field as a short toast on success and
 * only logs failures.
 */
package com.renrabex.sz.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class ToastResponseCallback extends RequestCallBack<String> {
	final Context context;

	ToastResponseCallback(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("aa", error.getMessage() + error.getExceptionCode());
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			// A body that is not JSON or has no message key throws JSONException, which is
			// printed, and no toast is shown.
			JSONObject object = new JSONObject(responseInfo.result);
			String message = object.getString("message");
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
