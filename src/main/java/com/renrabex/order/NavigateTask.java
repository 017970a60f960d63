/*
 * Timer task that leaves the start screen. It opens the main screen when firstRunFlag is 1 and the
 * guide screen otherwise. It then finishes the start screen so that back does not return to it.
 */
package com.renrabex.order;

import android.content.Intent;

import java.util.TimerTask;

class NavigateTask
        extends TimerTask
{
    final StartLocationListener listener;

    NavigateTask(StartLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        if (this.listener.activity.firstRunFlag == 1) {
            intent.setClass(this.listener.activity, MainActivity.class);
        } else {
            intent.setClass(this.listener.activity, GuideActivity.class);
        }
        this.listener.activity.startActivity(intent);
        this.listener.activity.finish();
    }

}
