// Stand-in for the payment SDK's result reporter: sends a trade's result to the registered handler.
package com.minevio.pay.result;

import android.os.Handler;

public class PayResultReporter {
    /** Result codes: paid, failed, cancelled. */
    public static final int PAID = 4, FAILED = -1, CANCELLED = 5;

    /** Message what 0 (paid) or 1 (not paid), arg1 = payType, arg2 = code, obj = msg. */
    public static void notifyResult(int payType, int code, String msg) {
        int what = code == PAID ? 0 : 1;
        Handler handler = PayResultHandlers.handler(what);
        if (handler != null) handler.obtainMessage(what, payType, code, msg).sendToTarget();
    }
}
