/*
 * Handles the SMS send request posted by CaptchaDialog. Network failures go to
 * NetworkErrorHandler. A JSON reply shows its message as a toast and closes the dialog only when
 * status is true.
 */
package com.renrabex.sz.dialog;

import android.widget.Toast;

import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description:	验证码发送回调
 */
class SmsSendCallback extends RequestCallBack<String> {

	private final CaptchaDialog dialog;

	SmsSendCallback(CaptchaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		NetworkErrorHandler.showHttpError(dialog, error, msg, "验证码发送失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		JSONObject jsonObj = null;
		LogUtils.d("result::"+result);
		try {
			jsonObj = new JSONObject(result);
			boolean status = jsonObj.getBoolean("status");
			// message is read before branching, so a reply missing it throws JSONException even
			// when status is true; that exception is only printed and the dialog stays open.
			String msg = jsonObj.getString("message");
			if (status) {
				Toast.makeText(dialog, msg, Toast.LENGTH_SHORT).show();
				dialog.finish();
			} else {
				// On a false status the dialog stays open so the user can retry with a new
				// captcha.
				Toast.makeText(dialog, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
