package com.renrabex.sz.adapter;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderCallback extends RequestCallBack<String> {
	final OrderListAdapter adapter;

	CancelOrderCallback(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.i("cc", "取消失败！");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.i("cc", "取消订单成功！");
		String result = responseInfo.result;
		Log.i("cc", "result=" + result);
		try {
			// resultCode 0 is a done cancel; a refused one shows the server's message.
			JSONObject json = new JSONObject(result);
			Toast.makeText(adapter.context, json.getInt("resultCode") == 0 ? "订单取消成功" : json.getString("message"),
					Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
