/*
 * Receives WeChat SDK responses and turns payment results into a reported outcome. The SDK sends
 * both the launch intent and any later intent delivered to this instance to onResp. A payment
 * response with code 0 starts an order status query, and that query's callback reports the outcome
 * and finishes the activity. Any other code is reported at once.
 */
package com.minevio.pay.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.minevio.pay.MainApplication;
import com.minevio.pay.api.OrderApi;
import com.minevio.pay.result.PayResultReporter;
import com.minevio.pay.utils.LoadingDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 处理微信支付返回
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this,MainApplication.appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the response that is about to
        // be handled.
        setIntent(intent);
        wxApi.handleIntent(intent, WXPayEntryActivity.this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 支付结果
        if (resp.getType() == 5) {
            Log.i("", "onResp-->" + resp.errCode);
            if (resp.errCode == 0) {
                // 点击确定按钮的时候，不直接确定成功，还得去查下订单状态。反回得状态才是正确得
                String accessToken = MainApplication.accessToken;
                String orderNo = MainApplication.orderNo;
                // Created before the query, because the callback's onStart shows this dialog.
                loadingDialog = new LoadingDialog(this, "", new TradeInterruptListener(this));
                OrderApi.getInstance().queryOrder(accessToken, orderNo, new OrderQueryCallback(this));
            } else {
                String errMsg = "";
                if (resp.errCode == -1) {
                    errMsg = "";
                } else if (resp.errCode == -2) {
                    errMsg = "";
                }

                PayResultReporter.notifyResult(3, 5, errMsg);
                finish();
            }
        }
    }

    /**
     * These package-private fields are shared with the listener and callback classes in this
     * package.
     */
    LoadingDialog loadingDialog;
    AlertDialog promptDialog;
    /**
     * Starts as true and is cleared by the query callback when it reports code 4, so that code is
     * sent at most once.
     */
    boolean resultPending = true;
}
