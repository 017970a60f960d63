// Stand-in for the payment SDK: asked when the user tries to leave a trade in progress.
package com.minevio.pay.utils;

public interface TradeInterruptCallback {
    void onCancelRequested();
}
