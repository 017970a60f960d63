/*
 * Animates a view's horizontal scroll from msg.arg1 to msg.arg2. The first message, seen while
 * step is 0, stores the view and the positions and sets the step to a tenth of the distance. Later
 * empty messages sent to itself every 10 ms advance startX until it passes the target, then snap
 * to the target and reset.
 */
package com.renrabex.sz.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class ScrollHandler extends Handler {

    final SwipeListView listView;
    private boolean running = false;

    int step = 0;
    int startX;
    int targetX;
    View targetView;

    ScrollHandler(SwipeListView listView) {
        this.listView = listView;
    }

    private void reset() {
        running = false;
        step = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (step == 0) {
            if (running) {
                return;
            }
            running = true;
            targetView = (View) msg.obj;
            startX = msg.arg1;
            targetX = msg.arg2;
            // Integer truncation: 0 to 150 gives step 15. startX reaches 150 after ten steps but
            // is only finished on the eleventh (165), which then snaps to 150.
            step = (int) ((targetX - startX) * 10 * 1.0 / 100);
            if (step < 0 && step > -1) step = -1;
            if (step > 0 && step < 1) step = 1;
            // Distances under 10 would give a step of 0, so the view jumps straight to the target
            // instead.
            if (Math.abs(targetX - startX) < 10) {
                targetView.scrollTo(targetX, 0);
                this.reset();
                return;
            }
        }

        startX += step;

        boolean finished = (step > 0 && startX > targetX) || (step < 0 && startX < targetX);
        if (finished) startX = targetX;
        targetView.scrollTo(startX, 0);
        listView.invalidate();
        if (!finished) {
            this.sendEmptyMessageDelayed(0, 10);
        } else {
            this.reset();
        }
    }
}
