/*
 * Coupon tab for status "3": the adapter is created with the same code, pull-to-refresh and item
 * clicks get their own listeners, and the list is requested as soon as the view is created.
 */
package com.renrabex.sz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrabex.sz.adapter.CouponAdapter;

import java.util.ArrayList;

public class CouponsInvalidFragment extends CouponsFragment {
	@Override
	protected void setupAdapter() {
		adapter = new CouponAdapter(getActivity(), new ArrayList<>(), "3");
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new InvalidCouponsRefreshListener(this));
		listView.setOnItemClickListener(new InvalidCouponsItemClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = createView(inflater);
		//对适配器进行初始化，并绑定列表
		setupAdapter();
		//加载不可用优惠券的信息
		loadCoupons(getActivity(), "3");
		return view;
	}
}
