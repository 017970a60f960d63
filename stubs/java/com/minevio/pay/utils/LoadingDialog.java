// Stand-in for the payment SDK's progress dialog: Back asks the TradeInterruptCallback instead of closing.
package com.minevio.pay.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
    private final TradeInterruptCallback callback;

    public LoadingDialog(Context context, String message, TradeInterruptCallback callback) {
        super(context);
        this.callback = callback;
        setMessage(message);
        setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        if (callback != null) callback.onCancelRequested();
    }
}
