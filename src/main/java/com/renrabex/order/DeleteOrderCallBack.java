/*
 * Reports the result of a delete-order request from OrderdetailActivity as a toast on the
 * Application context. This does not depend on the detail screen, which ConfirmDeleteClickListener
 * finishes right after the request is sent. Unlike CancelOrderCallBack, it never reloads.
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
 * Handles the reply to a delete request. resultCode 0 shows the success toast, another code the
 * server's message.
 */
class DeleteOrderCallBack extends RequestCallBack<String> {
    final OrderdetailActivity activity;

    DeleteOrderCallBack(OrderdetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Log.i("cc", "删除失败！");
        Log.i("cc", "" + arg0);
        Log.i("cc", "" + arg1);
        // On failure the exception and message are logged, then a fixed toast is shown.
        Toast.makeText(activity.getApplication(), "订单删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.i("cc", "删除订单成功！");
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            // A non-JSON body or a missing resultCode is caught and only printed, so no toast
            // appears; the raw body is still logged below.
            Toast.makeText(activity.getApplication(), json.getInt("resultCode") == 0 ? "订单删除成功" : json.getString("message"),
                    Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("cc", "result=" + responseInfo.result);
    }
}
