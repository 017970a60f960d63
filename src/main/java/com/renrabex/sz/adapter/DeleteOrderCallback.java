package com.renrabex.sz.adapter;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderCallback extends RequestCallBack<String> {
	final OrderListAdapter adapter;

	DeleteOrderCallback(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The list, reloaded by the broadcast, still shows the order; the toast says the delete failed.
		Log.i("cc", "删除失败！");
		Log.i("cc", "" + error);
		Log.i("cc", "" + msg);
		Toast.makeText(adapter.context, "订单删除失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.i("cc", "删除订单成功！");
		String result = responseInfo.result;
		Log.i("cc", "result=" + result);
		try {
			// resultCode 0 is a done delete; a refused one shows the server's message.
			JSONObject json = new JSONObject(result);
			Toast.makeText(adapter.context, json.getInt("resultCode") == 0 ? "订单删除成功" : json.getString("message"),
					Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
