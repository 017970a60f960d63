/*
 * Handles the reply to a request started from MyAccountActivity: a failure closes the activity
 * with RESULT_OK, while a success only logs the response body.
 */
package com.renrabex.order;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class AccountCallBack extends RequestCallBack<String> {

	final MyAccountActivity accountActivity;

	AccountCallBack(MyAccountActivity activity) {
		super();
		accountActivity = activity;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		// The result is set before finish, so the caller receives RESULT_OK when this activity
		// closes.
		accountActivity.setResult(Activity.RESULT_OK);
		accountActivity.finish();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		LogUtils.d("result::" + arg0.result);
	}
}
