/*
 * Makes a loading header whose image turns with the pull distance and then spins without stopping
 * while a refresh runs. It builds on LoadingLayout, using its headerImage and
 * animationInterpolator. While pulling, an image matrix turns the image about pivots taken from
 * the drawable in onLoadingDrawableSet. During a refresh a RotateAnimation runs. resetImpl stops
 * the spin and clears the matrix, so the next pull starts from angle 0.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.R;

public class RotateLoadingLayout extends LoadingLayout {

    private final Animation rotateAnimation;
    private final Matrix headerImageMatrix;

    private float rotationPivotX;
    private float rotationPivotY;

    private final boolean rotateDrawableWhilePulling;

    public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // This boolean, which defaults to true, chooses which angle formula onPullImpl uses.
        rotateDrawableWhilePulling = attrs.getBoolean(15, true);

        // The MATRIX scale type lets the rotation matrix set in onPullImpl act on the image.
        headerImage.setScaleType(ImageView.ScaleType.MATRIX);
        headerImageMatrix = new Matrix();
        headerImage.setImageMatrix(headerImageMatrix);

        // Makes two full turns every 1200 ms and restarts forever, until resetImpl clears it.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
        rotateAnimation.setInterpolator(animationInterpolator);
        rotateAnimation.setDuration(1200L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {
        if (null != imageDrawable) {
            // Each pivot is half the intrinsic size, rounded to a whole pixel. A width of 45 gives
            // 22.5, which rounds to 23. A null drawable keeps the earlier pivots, which start at
            // 0.
            rotationPivotX = Math.round((float) imageDrawable.getIntrinsicWidth() / 2f);
            rotationPivotY = Math.round((float) imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void pullToRefreshImpl() {
        // NO-OP
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        float angle;
        if (rotateDrawableWhilePulling) {
            // The angle grows with the pull and has no upper bound. A scale of 0.5 gives 45
            // degrees and a scale of 2.0 gives 180.
            angle = scaleOfLayout * 90f;
        } else {
            // The angle stays at 0 until the scale reaches 0.5, then rises to 180 by a scale of
            // 1.0 and stays there. A scale of 0.75 gives 270 - 180 = 90 degrees.
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }
        // The one matrix is reused and set again on every pull step.
        headerImageMatrix.setRotate(angle, rotationPivotX, rotationPivotY);
        headerImage.setImageMatrix(headerImageMatrix);
    }

    @Override
    protected void refreshingImpl() {
        headerImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void releaseToRefreshImpl() {
        // NO-OP
    }

    @Override
    protected void resetImpl() {
        // The spin from refreshingImpl must stop first, then the pull rotation is cleared.
        headerImage.clearAnimation();
        resetImageRotation();
    }

    private void resetImageRotation() {
        if (null != headerImageMatrix) {
            // Resetting to the identity matrix puts the image back at angle 0 before it is applied
            // to the view again.
            headerImageMatrix.reset();
            headerImage.setImageMatrix(headerImageMatrix);
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.default_ptr_rotate;
    }

}
