/*
 * Reports the server's answer to a request made for AddressListAdapter that sets a default
 * address. Network failures go to NetworkErrorHandler with a fixed default-address failure
 * fallback. A successful reply must be JSON holding a boolean status and a message, and the
 * message is toasted after a fixed default-address prefix.
 */
package com.renrabex.sz.adapter;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.renrabex.sz.utils.NetworkErrorHandler;

class DefaultAddressCallback extends RequestCallBack<String> {

    final  AddressListAdapter owner;

    DefaultAddressCallback(AddressListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException exception, String errorMessage) {
        NetworkErrorHandler.showHttpError(owner.context, exception, errorMessage,
                "默认地址设置失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        LogUtils.d("result::" + result);
        try {
            JSONObject json = new JSONObject(result);
            boolean status = json.getBoolean("status");
            String message = json.getString("message");
            LogUtils.d("status::" + status);
            // Both branches toast the same prefixed text, so success or refusal shows only in the
            // server's wording.
            if (status) {
                Toast.makeText(owner.context, "默认地址" + message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.context, "默认地址" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or missing keys end here with a stack trace and no toast.
            e.printStackTrace();
        }
    }
}
