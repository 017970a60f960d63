/*
 * Reports the outcome of a feedback submission from FeedbackDialog as a toast. Transport failures
 * go through NetworkErrorHandler, and the reply's boolean "status" chooses between the sent and
 * not-sent messages.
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

class FeedbackCallback extends RequestCallBack<String> {
	
	final FeedbackDialog dialog;
	
	FeedbackCallback(FeedbackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		NetworkErrorHandler.showHttpError(dialog, e, s, "反馈发送失败");
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		boolean status;
		LogUtils.d("result::" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A missing or non-boolean status throws JSONException, which is only logged, so in
			// that case the user sees no toast at all.
			status = jsonObject.getBoolean("status");
			if(status){
			    LogUtils.d("status::" + status);
			    Toast.makeText(dialog, "反馈信息发送成功", Toast.LENGTH_SHORT).show();
			}else{
			    LogUtils.d("status::" + status);
			    Toast.makeText(dialog, "反馈信息发送失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.d("JSON解析异常");
		}	
	}

}
