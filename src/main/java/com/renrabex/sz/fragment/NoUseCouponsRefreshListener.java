package com.renrabex.sz.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both callbacks call loadCoupons with "1", so either pull direction repeats the same request.
 */
class NoUseCouponsRefreshListener
    implements com.handmark.pulltorefresh.library.m<ListView> {
    final CouponsNoUseFragment fragment;

    NoUseCouponsRefreshListener(CouponsNoUseFragment couponsnouesfragment)
    {
        fragment = couponsnouesfragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.loadCoupons(fragment.getActivity(), "1");
    }

    @Override
    public void b(PullToRefreshBase<ListView> pulltorefreshbase)
    {
         fragment.loadCoupons(fragment.getActivity(), "1");
    }
}
