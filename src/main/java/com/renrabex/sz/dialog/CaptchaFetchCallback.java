/*
 * Handles the captcha request's response for CaptchaDialog. A network failure goes to
 * NetworkErrorHandler with a fixed message. A success is parsed as JSON, and when status is true
 * the captcha field is passed as an image URL to CaptchaImageLoadTask on the UI thread.
 */
package com.renrabex.sz.dialog;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.renrabex.sz.utils.NetworkErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description:	获取验证码回调
 */
class CaptchaFetchCallback extends RequestCallBack<String> {

	final CaptchaDialog dialog;

	CaptchaFetchCallback(CaptchaDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFailure(HttpException error, String message) {
		NetworkErrorHandler.showHttpError(dialog, error, message, "图片验证码获取失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		String captcha = null;
		LogUtils.d("result::::::"+result);
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(result);
			boolean status = jsonObj.getBoolean("status");
			// A false status shows a failure toast and leaves the old image. A body that is not
			// JSON, or that lacks status or captcha, throws JSONException, which is only printed,
			// so nothing is shown.
			if (status) {
				captcha = jsonObj.getString("captcha");
				LogUtils.d("captcha::::::"+captcha);
				dialog.runOnUiThread(new CaptchaImageLoadTask(this, captcha));
			} else {
				Toast.makeText(dialog, "图片验证码获取失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
