package com.renrabex.order;

import me.imid.swipebacklayout.lib.h;

/**
 * 滑动返回页面监听器
 */
class SwipeBackListener
        implements h
{

    final BaseActivity activity;

    SwipeBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.vibrate(20L);
    }

    @Override
    public void a(int state) {
        this.activity.vibrate(20L);
    }

    @Override
    public void a(int edgeFlag, float fraction) {
    }

}
