/*
 * Asks the user whether to stop an ongoing trade when the loading dialog invokes this callback.
 */
package com.minevio.pay.wxapi;

import android.app.AlertDialog;

import com.minevio.pay.utils.TradeInterruptCallback;

final class TradeInterruptListener implements TradeInterruptCallback
{
    TradeInterruptListener(WXPayEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancelRequested()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("交易进行中，确认是否中断交易？");
        builder.setPositiveButton("", new DismissClickListener(activity.loadingDialog));
        builder.setNegativeButton("", new NoOpClickListener());
        // Stored on the activity so the query callback can close this prompt when the result
        // arrives. The positive button only dismisses the loading dialog and leaves the query
        // running.
        activity.promptDialog = builder.show();
    }

    private WXPayEntryActivity activity;
}
