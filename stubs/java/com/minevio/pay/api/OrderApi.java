// Stand-in for the payment SDK's gateway: a trade is paid only if PayPlugin was approved for its token.
package com.minevio.pay.api;

import android.os.Handler;
import android.os.Looper;

import com.minevio.pay.bean.OrderBena;
import com.minevio.pay.network.RequestCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class OrderApi {
    private static final OrderApi instance = new OrderApi();
    private final Set<String> paidTokens = Collections.synchronizedSet(new HashSet<String>());

    public static OrderApi getInstance() { return instance; }

    public void recordPayment(String token) { paidTokens.add(token); }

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
