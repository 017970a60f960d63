/*
 * Handles the server's reply to an address sent from AddAddressActivity. onFailure passes the
 * error to NetworkErrorHandler. onSuccess parses the JSON reply. When status is true, it builds a
 * result Intent from the activity's addressId, mode and addressName plus the location and detail
 * given here, sets RESULT_OK and finishes the activity. A false status or an unparsable reply only
 * shows a toast and leaves the screen open.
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

class AddAddressCallBack extends RequestCallBack<String> {
    final AddAddressActivity activity;
    /**
     * Joined with location and one space into the "addr" extra.
     */
    final String location;
    final String detail;

    AddAddressCallBack(AddAddressActivity activity, String location, String detail) {
        super();
        this.activity = activity;
        this.location = location;
        this.detail = detail;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        NetworkErrorHandler.showHttpError(activity, arg0, arg1, "添加地址失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;//处理后台返回来的json格式
        LogUtils.d("result::" + result);
        try {
            JSONObject content = new JSONObject(result);
            // A missing status or message throws JSONException. The screen then stays open with
            // the failure toast.
            boolean status = content.getBoolean("status");
            String msg = content.getString("message");
            if (status) {
                // Only in the "保存" mode is result.address_id read; it overwrites
                // activity.addressId, so the new id goes into the Intent. In other modes the id
                // the activity already held is sent back.
                if (activity.mode.equals("保存")) {
                    JSONObject jsonObject = content.getJSONObject("result");
                    LogUtils.d("新增地址返回的ID:::" + jsonObject.getInt("address_id"));
                    // Appending "" turns the int into the String field, e.g. 42 becomes "42".
                    activity.addressId = jsonObject.getInt("address_id") + "";
                }
                Intent intent = new Intent();
                intent.putExtra("address_id", activity.addressId);
                intent.putExtra("type", activity.mode);
                intent.putExtra("name", activity.addressName);
                // For example, location "A" and detail "B" give "A B".
                intent.putExtra("addr", location + " " + detail);

                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                // The caller receives this Intent in onActivityResult once finish() closes the
                // screen; the toast was already queued.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "添加地址失败", Toast.LENGTH_SHORT).show();
        }
    }
}
