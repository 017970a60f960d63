package com.renrabex.order;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Handles the reply to a cancel request. Any HTTP success shows the toast, and the reply body is
 * not checked.
 */
class CancelOrderCallBack extends RequestCallBack<String> {

    final OrderdetailActivity activity;

    CancelOrderCallBack(OrderdetailActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A failure is only logged, and the user sees no message.
     */
    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Log.i("cc", "取消失败！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.i("cc", "取消订单成功！");
        Toast.makeText(activity.getApplication(), "订单取消成功", Toast.LENGTH_SHORT).show();
        activity.reload();
        String result = responseInfo.result;
    }
}
