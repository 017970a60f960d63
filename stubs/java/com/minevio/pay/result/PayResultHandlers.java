// Stand-in for the payment SDK's result registry: the handler that gets result 0 (paid) or 1 (not paid).
package com.minevio.pay.result;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class PayResultHandlers {
    private static final Map<Integer, Handler> handlers = new HashMap<>();

    public static synchronized void register(int what, Handler handler) { handlers.put(what, handler); }

    public static synchronized Handler handler(int what) { return handlers.get(what); }
}
