/*
 * Handles the reply to the SMS code request on the register screen. The JSON status decides how
 * the message is read, and the message is shown as a toast in both cases. HTTP failures go to
 * showHttpError with an SMS-failed message.
 */
package com.renrabex.order;

import android.widget.Toast;

import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取网络短信验证码
 */
class SmsCodeCallback
        extends RequestCallBack<String>
{

    final RegisterActivity activity;

    SmsCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1)
    {
        NetworkErrorHandler.showHttpError(this.activity, arg0, arg1, "短信获取失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        LogUtils.d("result::" + result);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            boolean status = jsonObject.getBoolean("status");
            String msg = null;
            if (status) {
                msg = jsonObject.getString("message");
                LogUtils.d("message:::" + msg);
                Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
            } else {
                // optString does not throw when message is missing. getString on the success
                // branch does throw, and that case ends in the catch.
                msg = jsonObject.optString("message");
                LogUtils.d("message:::" + msg);
                Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e)
        {
            // Parse errors are only printed here, and no toast is shown.
            e.printStackTrace();
        }
    }

}
