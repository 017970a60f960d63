/*
 * Timer task that runs 2.5 seconds after the first location fix. If no city name has been set by
 * then, it sends message 0 to the start screen's handler.
 */
package com.renrabex.order;

import com.renrabex.sz.utils.BaseApplication;

import java.util.TimerTask;

/**
 * 定位超时任务
 */
class LocationTimeoutTask
        extends TimerTask
{

    final StartLocationListener listener;

    LocationTimeoutTask(StartLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (null == BaseApplication.cityName) {
            this.listener.activity.handler.sendEmptyMessage(0);
        }
    }

}
