/*
 * Handles the register request's reply. The body is read as JSON with status and message fields.
 * On success the returned token is stored in LoginActivity.token. The phone and password given at
 * construction are then sent back in the result intent before the screen closes. A false status
 * only shows the message, and HTTP errors go to showHttpError with a register-failed message.
 */
package com.renrabex.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterRequestCallback
        extends RequestCallBack<String>
{

    final RegisterActivity activity;
    /**
     * The phone and password are kept from the request so that the screen receiving RESULT_OK gets
     * them back.
     */
    final String registerPhone;
    final String password;

    RegisterRequestCallback(RegisterActivity activity,
            String registerPhone,
            String password)
    {
        this.activity = activity;
        this.registerPhone = registerPhone;
        this.password = password;
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        NetworkErrorHandler.showHttpError(this.activity, error, msg, "注册失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        String result = responseInfo.result;
        LogUtils.d("result::" + result);
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // The message is read before status is checked, so a missing status or message field
            // throws. That case ends in the catch, which shows the register-failed toast.
            boolean status = jsonObject.getBoolean("status");
            String msg = jsonObject.getString("message");
            if (status)
            {
                LoginActivity.token = jsonObject.getString("token");
                LogUtils.d("token received");

                Intent intent = new Intent();
                intent.putExtra("registerPhone", this.registerPhone);
                intent.putExtra("password", this.password);
                this.activity.setResult(Activity.RESULT_OK, intent);

                Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
                this.activity.finish();
            }
            else
            {
                Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "注册失败", Toast.LENGTH_SHORT).show();
        }
    }
}
