/*
 * Receives the cancel-order reply for OrderdetailActivity and ends by calling activity.reload(),
 * so the detail screen fetches the new status after the toast. A network failure is only logged:
 * it shows no toast and does not reload.
 */
package com.renrabex.order;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a cancel request. resultCode 0 shows the success toast, another code the
 * server's message; the screen reloads either way.
 */
class CancelOrderCallBack extends RequestCallBack<String> {

    final OrderdetailActivity activity;

    CancelOrderCallBack(OrderdetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Log.i("cc", "取消失败！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.i("cc", "取消订单成功！");
        String result = responseInfo.result;
        try {
            JSONObject json = new JSONObject(result);
            // A body that isn't JSON or has no resultCode is caught below, so no toast shows, but
            // reload still runs.
            Toast.makeText(activity.getApplication(), json.getInt("resultCode") == 0 ? "订单取消成功" : json.getString("message"),
                    Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.reload();
    }
}
