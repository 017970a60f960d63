package com.renrabex.order;

import android.os.Handler;
import android.os.Message;

/**
 * Bound to the looper of the thread that creates it. A message with what 0 runs loadOrderDetail, and
 * other codes are ignored.
 */
class OrderDetailHandler extends Handler {
    final OrderdetailActivity activity;

    OrderDetailHandler(OrderdetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.loadOrderDetail();
                break;
        }
        super.handleMessage(msg);
    }
}
