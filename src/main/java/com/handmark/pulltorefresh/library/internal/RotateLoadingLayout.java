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

    private final Animation f;
    private final Matrix g;

    private float h;
    private float i;

    private final boolean j;

    public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        j = attrs.getBoolean(15, true);

        b.setScaleType(ImageView.ScaleType.MATRIX);
        g = new Matrix();
        b.setImageMatrix(g);

        f = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
        f.setInterpolator(a);
        f.setDuration(1200L);
        f.setRepeatCount(Animation.INFINITE);
        f.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void a(Drawable imageDrawable) {
        if (null != imageDrawable) {
            h = Math.round((float) imageDrawable.getIntrinsicWidth() / 2f);
            i = Math.round((float) imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void a() {
        // NO-OP
    }

    @Override
    protected void a(float scaleOfLayout) {
        float angle;
        if (j) {
            angle = scaleOfLayout * 90f;
        } else {
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }
        g.setRotate(angle, h, i);
        b.setImageMatrix(g);
    }

    @Override
    protected void b() {
        b.startAnimation(f);
    }

    @Override
    protected void c() {
        // NO-OP
    }

    @Override
    protected void d() {
        b.clearAnimation();
        k();
    }

    private void k() {
        if (null != g) {
            g.reset();
            b.setImageMatrix(g);
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.default_ptr_rotate;
    }

}
