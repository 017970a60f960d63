/*
 * Handles the order status query that starts after a payment response with code 0, and drives the
 * activity's dialogs and final result. Starting the query shows the activity's loading dialog, so
 * that dialog must be assigned before the query is issued. Both failure and success dismiss the
 * loading dialog, report a result through PayResultReporter and finish the activity.
 */
package com.minevio.pay.wxapi;

import com.minevio.pay.bean.OrderBena;
import com.minevio.pay.network.RequestCallback;
import com.minevio.pay.result.PayResultReporter;

final class OrderQueryCallback extends RequestCallback {

    private WXPayEntryActivity wxPayEntryActivity;

    OrderQueryCallback(WXPayEntryActivity activity) {
        wxPayEntryActivity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        wxPayEntryActivity.loadingDialog.show();
    }

    @Override
    public final void onFailure(Object error) {
        super.onFailure(error);
        wxPayEntryActivity.loadingDialog.dismiss();
        if (wxPayEntryActivity.promptDialog != null) {
            wxPayEntryActivity.promptDialog.dismiss();
        }
        PayResultReporter.notifyResult(3, -1, "");
        wxPayEntryActivity.finish();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
    }

    @Override
    public final void onSuccess(Object result) {
        OrderBena orderBena = (OrderBena) result;
        super.onSuccess(orderBena);
        wxPayEntryActivity.loadingDialog.dismiss();
        if (orderBena != null) {
            if (wxPayEntryActivity.promptDialog != null) {
                wxPayEntryActivity.promptDialog.dismiss();
            }
            // Code 4 is reported only when the returned status equals the expected literal and no
            // result has been sent yet. Clearing the flag keeps code 4 from being sent twice.
            if (orderBena.getStatus().equals("") && wxPayEntryActivity.resultPending) {
                wxPayEntryActivity.resultPending = false;
                PayResultReporter.notifyResult(3, 4, "");
            } else {
                PayResultReporter.notifyResult(3, -1, "");
            }
        } else {
            PayResultReporter.notifyResult(3, -1, "");
        }
        wxPayEntryActivity.finish();
    }
}
