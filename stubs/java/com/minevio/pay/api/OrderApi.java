// Stand-in for the payment SDK's gateway: a trade is paid only if PayPlugin was approved for its token; the merchant's
// server (the "renrabex.server" setting) is told of each paid trade.
package com.minevio.pay.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.minevio.pay.bean.OrderBena;
import com.minevio.pay.network.RequestCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class OrderApi {
    private static final OrderApi instance = new OrderApi();
    private final Set<String> paidTokens = Collections.synchronizedSet(new HashSet<String>());

    public static OrderApi getInstance() { return instance; }

    /** Books the trade as paid and posts token_id to the merchant's payment notice address (blocking). */
    public void recordPayment(String token) {
        paidTokens.add(token);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("renrabex.server") + "/api/payment/notify").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("token_id=" + token).getBytes("UTF-8"));
            Log.i("pay", "notify " + c.getResponseCode());
            c.disconnect();
        } catch (IOException e) {
            Log.e("pay", "notify failed", e);
        }
    }

    /** Answers an OrderBena: status "" when paid, "NOTPAY" otherwise; no token is a failure. */
    public void queryOrder(final String token, String orderNo, final RequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                if (token == null) callback.onFailure("no access token");
                else callback.onSuccess(new OrderBena(paidTokens.contains(token) ? "" : "NOTPAY"));
                callback.onFinish();
            }
        });
    }
}
