/*
 * Handles the reply to an about-us page request made from MoreFragment. On success it parses a
 * JSON envelope and, when resultCode is 0, opens AboutUsActivity with a title and the returned
 * url. On failure it passes the error and message to NetworkErrorHandler.
 */
package com.renrabex.sz.fragment;

import android.content.Intent;

import com.renrabex.order.AboutUsActivity;
import com.renrabex.order.R;
import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AboutUsCallback extends RequestCallBack<String> {
	final MoreFragment fragment;

	AboutUsCallback(MoreFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		NetworkErrorHandler.showHttpError(fragment.getActivity(), error, msg, "页面打开失败");

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.d("result::" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A missing resultCode or result field throws JSONException, which is only logged
			// below. A nonzero code does nothing, so the user gets no feedback in either case.
			int resultCode = jsonObject.getInt("resultCode");
			LogUtils.d("resultCode::" + resultCode);
			if (resultCode == 0) {
				String url = jsonObject.getString("result");
				Intent intent = new Intent(fragment.getActivity(),AboutUsActivity.class);
				// The title comes from the about_us string resource and is sent alongside the url.
				intent.putExtra("title",fragment.getResources().getString(R.string.about_us));
				intent.putExtra("url", url);
				fragment.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.d("JSON解析异常");
		}

	}

}
