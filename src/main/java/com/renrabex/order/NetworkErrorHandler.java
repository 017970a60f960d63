/*
 * Handler for the start screen that maps message what codes to actions. Only code 0, the code
 * LocationTimeoutTask sends when no city was found in time, shows the network-error toast. All
 * other codes are ignored.
 */
package com.renrabex.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NetworkErrorHandler
        extends Handler {

    final StartActivity activity;

    NetworkErrorHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(this.activity,
                        this.activity.getResources().getString(R.string.netWorkEorr),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
