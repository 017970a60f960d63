/*
 * Calls the activity's vibrate with 20 when a swipe-back gesture touches the edge and again when
 * it passes the threshold. Changes of scroll state are ignored.
 */
package com.renrabex.order;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * 滑动返回页面监听器
 */
class SwipeBackListener
        implements SwipeBackLayout.SwipeListener
{

    final BaseActivity activity;

    SwipeBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollOverThreshold() {
        this.activity.vibrate(20L);
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        this.activity.vibrate(20L);
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

}
