package com.renrabex.sz.fragment;

/**
 * Posted with a 1000 ms delay after a successful coupon load. It only calls onRefreshComplete() on the fragment's
 * list view.
 */
class CouponsRefreshRunnable implements Runnable {
    final CouponsLoadCallback callback;

    CouponsRefreshRunnable(CouponsLoadCallback couponsloadcallback)
    {
        callback = couponsloadcallback;
    }

    @Override
    public void run()
    {
        callback.fragment.listView.onRefreshComplete();
    }
}
