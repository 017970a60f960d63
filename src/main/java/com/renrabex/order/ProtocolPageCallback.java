/*
 * Handles the reply to the protocol page request on the register screen. The body is read as JSON
 * with a resultCode. A code of 0 means result holds the page URL, which is opened in
 * ProtocolActivity. Any other code, or a body that cannot be parsed, shows the same
 * page-open-failed toast. HTTP failures go to the shared showHttpError with that message.
 */
package com.renrabex.order;

import android.content.Intent;
import android.widget.Toast;

import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取协议阅读网络页面回调处理
 */
class ProtocolPageCallback
        extends RequestCallBack<String>
{

    final RegisterActivity activity;

    ProtocolPageCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1)
    {
        NetworkErrorHandler.showHttpError(this.activity, arg0, arg1, "页面打开失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        String result = responseInfo.result;
        LogUtils.d("result::" + result);

        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws JSONException when resultCode is missing or not a number, so that case
            // reaches the catch and shows the failure toast.
            int resultCode = jsonObject.getInt("resultCode");
            if (resultCode == 0)
            {
                String protocolUrl = jsonObject.getString("result");
                Intent protocolIntent = new Intent(this.activity, ProtocolActivity.class);
                protocolIntent.putExtra("url", protocolUrl);
                this.activity.startActivity(protocolIntent);
            }
            else
            {
                Toast.makeText(this.activity, "页面打开失败", Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            LogUtils.d("JSON解析异常");
            Toast.makeText(this.activity, "页面打开失败", Toast.LENGTH_SHORT).show();
        }
    }

}
