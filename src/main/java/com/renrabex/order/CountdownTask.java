/*
 * Timer task that posts one countdown tick to the UI thread each time it fires, because views may
 * only be changed there.
 */
package com.renrabex.order;

import java.util.TimerTask;

/**
 * 倒计时任务
 */
class CountdownTask
        extends TimerTask
{

    final RegisterActivity activity;

    CountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new CountdownRunnable(this));
    }

}
