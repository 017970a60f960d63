/*
 * Calls SharePopupWindow.cacheIcon with the given activity on its own thread, so the icon download
 * does not block the caller.
 */
package com.renrabex.sz.view;

import android.app.Activity;

class CacheIconThread extends Thread{

    final SharePopupWindow share;
    final Activity activity;

    CacheIconThread(SharePopupWindow share, Activity activity) {
        this.share = share;
        this.activity = activity;
    }


    @Override
    public void run() {
        share.cacheIcon(activity);
    }
}
