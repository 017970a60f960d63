/*
 * Fills the coupon fragment's adapter from a JSON reply. onStart shows the loading view. onSuccess
 * clears the adapter and reads resultCode. On 0 it adds one parsed CouponsBean per entry, redraws
 * the list and posts CouponsRefreshRunnable to end the pull-to-refresh after 1000 ms. Codes 1 and
 * -2 toast the server's message, and -2 first clears the saved login token.
 */
package com.renrabex.sz.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.renrabex.order.LoginActivity;
import com.renrabex.sz.bean.CouponsBean;
import com.renrabex.sz.utils.JsonUtils;
import com.renrabex.sz.utils.NetworkErrorHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponsLoadCallback extends RequestCallBack<String> {
    final CouponsFragment fragment;
    final Context context;

    CouponsLoadCallback(CouponsFragment couponsfragment, Context context) {
        fragment = couponsfragment;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        // Failures go to the shared network error handler with a fixed coupon-load message.
        NetworkErrorHandler.showHttpError(context, httpexception, s, "优惠券获取失败");
    }

    @Override
    public void onStart() {
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        // The adapter is emptied before the reply is read, so for any code other than 0 it ends up
        // with no coupons.
        fragment.adapter.clear();
        String result = responseinfo.result;
        LogUtils.d((new StringBuilder("result::")).append(result).toString());
        try {
            JSONObject jsonObj = new JSONObject(result);
            int resultCode = jsonObj.getInt("resultCode");
            if (resultCode == 0) {
                JSONArray coupons = jsonObj.getJSONArray("result");
                LogUtils.d((new StringBuilder("coupons::")).append(coupons).toString());
                int resultCount = jsonObj.getInt("resultCount");
                // The loop counts to resultCount, not the array length. If resultCount is larger,
                // getJSONObject throws JSONException and the catch hides the loading view. The
                // coupons added so far stay in the adapter and the list is not redrawn.
                for (int i = 0; i < resultCount; i++) {
                    JSONObject couponinfo = coupons.getJSONObject(i);
                    LogUtils.d((new StringBuilder("couponinfo::::")).append(couponinfo).toString());
                    CouponsBean coupon = JsonUtils.parseJson((new StringBuilder()).append(couponinfo).toString(), CouponsBean.class);
                    fragment.adapter.addCoupon(coupon);
                }
                (new Handler()).postDelayed(new CouponsRefreshRunnable(this), 1000L);
                fragment.adapter.notifyDataSetChanged();
            } else if (resultCode == 1) {
                String message = jsonObj.getString("message");
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else if (resultCode == -2) {
                LoginActivity.clearToken(fragment.getActivity());
                String message = jsonObj.getString("message");
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
             // Runs for every resultCode, including unmatched ones, which otherwise do nothing.
             fragment.loadingView.setVisibility(View.GONE);
        } catch (JSONException jsonexception) {
            fragment.loadingView.setVisibility(View.GONE);
            jsonexception.printStackTrace();
        }
    }
}
