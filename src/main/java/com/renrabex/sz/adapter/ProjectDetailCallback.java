/*
 * Receives the reply to OrderListAdapter.loadProjectDetail. On success it parses the JSON into a
 * ProjectDetailBean and publishes its result as adapter.projectDetail for later pay clicks. On
 * failure it only logs, so projectDetail keeps its previous value.
 */
package com.renrabex.sz.adapter;

import android.util.Log;

import com.renrabex.sz.bean.GsonParseBean;
import com.renrabex.sz.utils.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProjectDetailCallback extends RequestCallBack<String> {
	final OrderListAdapter adapter;

	ProjectDetailCallback(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		Log.i("aa", "Failure");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		JsonUtils jsonUtils = new JsonUtils();
		adapter.projectDetailBean = jsonUtils.parseJson(result,
				GsonParseBean.ProjectDetailBean.class);
		// projectDetailBean is stored before its result is copied, so the adapter holds both the
		// whole parsed response and the detail.
		adapter.projectDetail = adapter.projectDetailBean.result;
	}
}
