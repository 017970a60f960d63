package com.renrabex.order;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Handles the reply to a delete request. Any HTTP success shows the toast, and the body is only
 * logged.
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
        Toast.makeText(activity.getApplication(), "订单删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.i("cc", "删除订单成功！");
        Toast.makeText(activity.getApplication(), "订单删除成功", Toast.LENGTH_SHORT).show();
        Log.i("cc", "result=" + responseInfo.result);
    }
}
