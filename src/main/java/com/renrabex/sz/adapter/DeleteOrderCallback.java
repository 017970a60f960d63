package com.renrabex.sz.adapter;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeleteOrderCallback extends RequestCallBack<String> {
	final OrderListAdapter adapter;

	DeleteOrderCallback(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A failure is only logged, with the error and message, so the user sees no message.
		Log.i("cc", "删除失败！");
		Log.i("cc", "" + error);
		Log.i("cc", msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.i("cc", "删除订单成功！");
		// Any HTTP success shows the toast. The response body is logged but not checked.
		Toast.makeText(adapter.context, "订单删除成功", Toast.LENGTH_SHORT).show();
		String result = responseInfo.result;
		Log.i("cc", "result=" + result);
	}
}
