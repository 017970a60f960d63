/*
 * Reloads the invalid coupons list on pull-to-refresh by calling loadCoupons with "3". Pulling
 * down and pulling up make the same call, so pulling up reloads rather than asking for more rows.
 */
package com.renrabex.sz.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InvalidCouponsRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CouponsInvalidFragment fragment;

    InvalidCouponsRefreshListener(CouponsInvalidFragment couponsinvalidfragment)
    {
        fragment = couponsinvalidfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.loadCoupons(fragment.getActivity(), "3");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.loadCoupons(fragment.getActivity(), "3");
    }
}
