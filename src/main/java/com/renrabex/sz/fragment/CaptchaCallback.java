/*
 * Handles the reply to an SMS captcha check for SmsCaptchaFragment. On a true status it stores the
 * returned token in LoginActivity and shows the server message. It then replaces the fl_find_pwd
 * container with a ResetPasswordFragment that receives the phone number. On a false status it only
 * shows the message.
 */
package com.renrabex.sz.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaCallback extends RequestCallBack<String> {

	final SmsCaptchaFragment fragment;
	/**
	 * The phone number handed on to ResetPasswordFragment under the "phone" argument.
	 */
	final String phone;

	CaptchaCallback(SmsCaptchaFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		NetworkErrorHandler.showHttpError(fragment.getActivity(), error,
				msg, "短信验证失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.d("result::" + result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			// Both status and message must be present even when the check fails. A missing key
			// throws JSONException, and the catch then shows nothing to the user.
			boolean status = jsonObject.getBoolean("status");
			String message = jsonObject.getString("message");
			if (status) {
				LoginActivity.token = jsonObject.getString("token");
				// captcha accepted: switch to the reset password page
				FragmentTransaction transaction = fragment.getFragmentManager()
						.beginTransaction();
				Bundle bundle = new Bundle();
				bundle.putString("phone", phone);
				ResetPasswordFragment resetPwdFragment = new ResetPasswordFragment();
				resetPwdFragment.setArguments(bundle);
				transaction.replace(R.id.fl_find_pwd, resetPwdFragment);
				transaction.commit();

				Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
