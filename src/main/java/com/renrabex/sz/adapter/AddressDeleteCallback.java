/*
 * Handles the server reply to an address-deletion request made for AddressListAdapter and shows
 * the outcome through that adapter's context. Network failures go to NetworkErrorHandler together
 * with a fixed deletion-failure fallback text. A successful reply is parsed as JSON holding a
 * boolean status and a message string.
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

class AddressDeleteCallback extends RequestCallBack<String> {

    /**
     * Supplies the Context used for toasts and error display; package access lets this class read
     * owner.context.
     */
    final AddressListAdapter owner;

    AddressDeleteCallback(AddressListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException exception, String errorMessage) {
        NetworkErrorHandler.showHttpError(owner.context, exception, errorMessage,
                "地址删除失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        LogUtils.d("result::" + result);
        try {
            JSONObject json = new JSONObject(result);
            boolean status = json.getBoolean("status");
            String message = json.getString("message");
            // Both outcomes toast the server's own message, so only its wording tells the user
            // whether the delete went through.
            if (status)
            {
                Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or lacks status or message, ends here with a stack trace
            // and no toast.
            e.printStackTrace();
        }
    }
}
