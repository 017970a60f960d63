// Stand-in for the payment SDK's pay entry: with no Alipay/WeChat client, a trade is cancelled unless a test approved it.
package com.minevio.pay.activity;

import android.app.Activity;

import com.minevio.pay.MainApplication;
import com.minevio.pay.api.OrderApi;
import com.minevio.pay.bean.RequestMsg;
import com.minevio.pay.result.PayResultReporter;

public class PayPlugin {
    private static boolean approveNext;

    /** For tests: the next trade is paid (reported PAID, and OrderApi answers it as paid). */
    public static void approveNextPayment() { approveNext = true; }

    public static void a(Activity activity, RequestMsg msg) {
        MainApplication.appId = msg.getAppId();
        MainApplication.accessToken = msg.getTokenId();
        boolean paid = approveNext;
        approveNext = false;
        if (paid) OrderApi.getInstance().recordPayment(msg.getTokenId());
        PayResultReporter.notifyResult(msg.getTradeType(),
                paid ? PayResultReporter.PAID : PayResultReporter.CANCELLED, "");
    }
}
