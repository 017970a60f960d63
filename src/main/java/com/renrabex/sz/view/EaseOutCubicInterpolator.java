/*
 * Ease-out cubic curve, (t − 1)³ + 1: 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.875.
 */
package com.renrabex.sz.view;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator implements Interpolator{

    final AnimatedView host;

    EaseOutCubicInterpolator(AnimatedView host) {
        this.host = host;
    }


    public  float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t + 1.0f;
    }
}
