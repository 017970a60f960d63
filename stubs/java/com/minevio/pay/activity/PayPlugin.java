// Stand-in for the payment SDK's pay entry: with no Alipay/WeChat client, a trade is cancelled unless a test approved it.
package com.minevio.pay.activity;

import android.app.Activity;
import android.content.Intent;

import com.minevio.pay.MainApplication;
import com.minevio.pay.api.OrderApi;
import com.minevio.pay.bean.RequestMsg;
import com.minevio.pay.result.PayResultReporter;
import com.minevio.pay.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayPlugin {
    private static boolean approveNext;

    /** For tests: the next trade is paid (the gateway books it and tells the merchant's server). */
    public static void approveNextPayment() { approveNext = true; }

    /** On a worker thread the gateway books an approved trade; then WeChat answers through the SDK's entry screen,
     * Alipay through the result reporter. */
    public static void pay(final Activity activity, final RequestMsg msg) {
        MainApplication.appId = msg.getAppId();
        MainApplication.accessToken = msg.getTokenId();
        final boolean paid = approveNext;
        approveNext = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (paid) OrderApi.getInstance().recordPayment(msg.getTokenId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg.getTradeType() == MainApplication.TRADE_TYPE_WECHAT) activity.startActivity(new Intent(activity,
                                WXPayEntryActivity.class).putExtra(BaseResp.EXTRA_TYPE, 5).putExtra(BaseResp.EXTRA_ERR_CODE, paid ? 0 : -2));
                        else PayResultReporter.notifyResult(msg.getTradeType(),
                                paid ? PayResultReporter.PAID : PayResultReporter.CANCELLED, "");
                    }
                });
            }
        }).start();
    }
}
