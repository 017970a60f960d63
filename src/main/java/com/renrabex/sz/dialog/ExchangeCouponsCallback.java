/*
 * Handles the server reply to a coupon-exchange request made from ExchangeCouponsDialog. A network
 * failure goes to NetworkErrorHandler with the exchange-failed text, and a reply is parsed as JSON
 * whose resultCode picks the outcome. On code 0 the returned coupon is copied into a CouponsBean,
 * handed back to the dialog's caller as the "coupons" extra with RESULT_OK, and the dialog is
 * closed.
 */
package com.renrabex.sz.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.renrabex.sz.bean.CouponsBean;
import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeCouponsCallback extends RequestCallBack<String> {
	
	/**
	 * Dialog that serves as the Context for toasts and as the activity whose result is set and
	 * which is finished.
	 */
	final ExchangeCouponsDialog dialog;
	
	ExchangeCouponsCallback(ExchangeCouponsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onFailure(HttpException e, String s) {
		NetworkErrorHandler.showHttpError(dialog, e, s, "兑换失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.d(result);
		try {
			JSONObject jObject = new JSONObject(result);
			int resultCode = jObject.getInt("resultCode");                //请求是否成功
			switch(resultCode){
				case 0:
				    // If resultCount is 0 or less nothing happens: the dialog stays open and no
				    // message is shown.
				    int resultCount = jObject.getInt("resultCount");
				    if(resultCount > 0){
				    	 for(int i = 0; i < resultCount; i++){
				    	    // The "result" key is read as a single object, not an array; every
				    	    // field below is read with getString, so any missing one throws
				    	    // JSONException and ends in the catch block.
				    	    JSONObject couponInfo = jObject.getJSONObject("result");
				    	    LogUtils.d("couponinfo::::" + couponInfo);
				    	    CouponsBean couponsBean = new CouponsBean();
				    	    couponsBean.id = couponInfo.getString("id");
				    	    couponsBean.coupon_no = couponInfo.getString("coupon_no");
				    	    couponsBean.title = couponInfo.getString("title");
				    	    couponsBean.value = couponInfo.getString("value");
				    	    couponsBean.customer_id = couponInfo.getString("customer_id");
				    	    couponsBean.start_date = couponInfo.getString("start_date");
				    	    couponsBean.expiry_date = couponInfo.getString("expiry_date");
				    	    couponsBean.status = couponInfo.getString("status");
				    	    couponsBean.create_time = couponInfo.getString("create_time");
				    	    couponsBean.create_by = couponInfo.getString("create_by");
				    	    couponsBean.update_time = couponInfo.getString("update_time");
				    	    couponsBean.update_by = couponInfo.getString("update_by");
				    		Intent intent = new Intent();
				    		intent.putExtra("coupons", couponsBean);
				    	    // Setting the result before finish() is what lets the caller receive
				    	    // the coupon in onActivityResult.
				    	    dialog.setResult(Activity.RESULT_OK, intent);
				    	    dialog.finish();
				    	}
				    }
					break;
				// Codes -1 and -2 both show the server's own message text; any other code falls
				// through the switch without feedback.
				case -1:
					String message = jObject.getString("message");
					Toast.makeText(dialog, message, Toast.LENGTH_SHORT).show();
					break;
				case -2:
					String message1 = jObject.getString("message");
					Toast.makeText(dialog, message1, Toast.LENGTH_SHORT).show();
					break;
			}		
		} catch (JSONException e) {
			// A malformed body or a missing field shows the exchange-failed message.
			e.printStackTrace();
			Toast.makeText(dialog, "兑换失败", Toast.LENGTH_SHORT).show();
		}
	}
}
