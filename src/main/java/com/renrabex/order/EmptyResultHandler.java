/*
 * Handler bound to the search screen that shows the empty-result toast for every message, whatever
 * its what code.
 */
package com.renrabex.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class EmptyResultHandler
        extends Handler {

    final SearchActivity activity;

    EmptyResultHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(this.activity,
                this.activity.getResources().getString(R.string.result_empty),
                Toast.LENGTH_SHORT).show();
    }

}
