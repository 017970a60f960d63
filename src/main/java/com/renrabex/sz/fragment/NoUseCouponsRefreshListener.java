/*
 * Reloads the unused coupons list on pull-to-refresh by calling loadCoupons with "1". Both pull
 * directions make the same call, so pulling up reloads rather than paging.
 */
package com.renrabex.sz.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NoUseCouponsRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CouponsNoUseFragment fragment;

    NoUseCouponsRefreshListener(CouponsNoUseFragment couponsnouesfragment)
    {
        fragment = couponsnouesfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        fragment.loadCoupons(fragment.getActivity(), "1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
         fragment.loadCoupons(fragment.getActivity(), "1");
    }
}
