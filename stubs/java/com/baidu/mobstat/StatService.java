// Stand-in for Baidu's analytics (mobstat): nothing is collected or sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setLogSenderDelayed(int seconds) {}

    public static void onEvent(Context context, String eventId, String label, int count) {}
}
