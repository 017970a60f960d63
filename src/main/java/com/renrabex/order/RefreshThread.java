package com.renrabex.order;

import android.os.Message;

/**
 * Posts message 0 to detailHandler, so loadOrderDetail runs on the handler's thread, not on this one.
 */
public class RefreshThread extends Thread {
    final OrderdetailActivity activity;

    public RefreshThread(OrderdetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 0;
        activity.detailHandler.sendMessage(msg);
    }


}
