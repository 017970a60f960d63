package com.renrabex.sz.utils;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both a failed request and result code 0 set showOrders and then close all activities. Any
 * other code, or a body that does not parse, leaves the screens open.
 */
final class OrderStatusCallback extends RequestCallBack<String> {
    final BaseApplication app;
    OrderStatusCallback(BaseApplication app) {
        super();
        this.app=app;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.i("aa","订单状态更新失败"+error.getMessage()+"/"+error.getExceptionCode()+error.getCause()+"/"+msg);
        app.showOrders=true;
        app.finishAllActivities();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.i("aa","订单状态已更新"+responseInfo.result);
        try {
            JSONObject object = new JSONObject(responseInfo.result);
            // getInt throws when resultCode is missing or not numeric; the catch below only logs
            // it.
            if(object.getInt("resultCode")==0){
                app.showOrders=true;
                Log.i("aa","订单状态已更新2");
                app.finishAllActivities();
                Log.i("aa","订单状态已刷新3");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
