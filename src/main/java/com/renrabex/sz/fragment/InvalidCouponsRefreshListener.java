package com.renrabex.sz.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both callbacks reload with the same argument "3", so either pull direction repeats the same
 * request.
 */
class InvalidCouponsRefreshListener
    implements com.handmark.pulltorefresh.library.m<ListView> {
    final CouponsInvalidFragment fragment;

    InvalidCouponsRefreshListener(CouponsInvalidFragment couponsinvalidfragment)
    {
        fragment = couponsinvalidfragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.loadCoupons(fragment.getActivity(), "3");
    }

    @Override
    public void b(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.loadCoupons(fragment.getActivity(), "3");
    }
}
