/*
 * Handles the response to a service-range page request for a MoreFragment. On failure it shows an
 * HTTP error. On success it parses the JSON body and, when resultCode is 0, opens
 * ServiceRangeActivity with the returned "result" string as the "url" extra.
 */
package com.renrabex.sz.fragment;

import android.content.Intent;

import com.renrabex.order.ServiceRangeActivity;
import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceRangeCallback extends RequestCallBack<String> {
	/**
	 * Supplies the Activity context for both the error display and the Intent.
	 */
	final MoreFragment fragment;

	ServiceRangeCallback(MoreFragment fragment) {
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
			int resultCode = jsonObject.getInt("resultCode");
			// Any nonzero code is dropped without feedback to the user.
			if (resultCode == 0) {
				String url = jsonObject.getString("result");
				Intent intent = new Intent(fragment.getActivity(),ServiceRangeActivity.class);
				intent.putExtra("url",url);
				fragment.startActivity(intent);
			}
		} catch (JSONException e) {
			// Bad JSON or a missing key is only logged, so nothing opens.
			e.printStackTrace();
			LogUtils.d("JSON解析异常");
		}

	}

}
