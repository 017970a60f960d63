/*
 * Runs one frame of a 500 ms animation on an AnimatedView. It sets host.progress from 1 toward 0
 * through the host's interpolator and redraws. It then reposts host.frameRunnable until the time
 * is up, when it zeroes progress and stops the host.
 */
package com.renrabex.sz.view;

import android.view.animation.AnimationUtils;

class AnimationFrameRunnable implements Runnable{

    final AnimatedView host ;

    AnimationFrameRunnable(AnimatedView host) {
        this.host = host;
    }


    public void run() {
        long curTime = AnimationUtils.currentAnimationTimeMillis();
        long elapsed = curTime - host.startTime;
        if (elapsed >= 500) {
            host.progress = 0;
            host.invalidate();
            host.stop();
        } else {
            // Normalize elapsed time to [0, 1]
            host.progress = 1 - elapsed / 500.0f;
            // Apply the interpolation curve
            host.progress = host.interpolator.getInterpolation(host.progress);
            // Next Frame please!
            host.invalidate();
            // 1000 / 60 is integer division, so frames are spaced 16 ms apart.
            host.postDelayed(host.frameRunnable, 1000 / 60);

        }
    }
}
