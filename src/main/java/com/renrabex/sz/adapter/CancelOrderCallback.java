package com.renrabex.sz.adapter;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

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
		// Any HTTP success shows the toast. The response body is only logged and never inspected.
		Toast.makeText(adapter.context, "订单取消成功", Toast.LENGTH_SHORT).show();
		String result = responseInfo.result;
		Log.i("cc", "result=" + result);
	}
}
