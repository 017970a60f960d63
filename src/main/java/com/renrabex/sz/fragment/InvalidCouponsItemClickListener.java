/*
 * Row-click listener for the invalid coupons list with an empty handler, so tapping an invalid
 * coupon does nothing.
 */
package com.renrabex.sz.fragment;

import android.view.View;
import android.widget.AdapterView;

class InvalidCouponsItemClickListener implements AdapterView.OnItemClickListener {
    final CouponsInvalidFragment fragment;

    InvalidCouponsItemClickListener(CouponsInvalidFragment couponsinvalidfragment)
    {
        fragment = couponsinvalidfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long paramLong)
    {
    }
}
