/*
 * Coupon tab for status "1", and also the place where a newly exchanged coupon is added to the
 * list. It sets up its adapter and listeners and loads its coupons on view creation; onExchanged
 * appends a coupon and refreshes the list.
 */
package com.renrabex.sz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renrabex.sz.adapter.CouponAdapter;
import com.renrabex.sz.bean.CouponsBean;

import java.util.ArrayList;

public class CouponsNoUseFragment extends CouponsFragment {
	
	Double amount = 0D;

	@Override
	protected void setupAdapter() {
		adapter = new CouponAdapter(getActivity(), new ArrayList<>(), "1");
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new NoUseCouponsRefreshListener(this));
		listView.setOnItemClickListener(new NoUseCouponsItemClickListener(this));
	}
	
	/**
	 * 添加兑换到的优惠券，通知列表进行刷新数据
	 */
	public void onExchanged(Context context, CouponsBean result) {
		// adapter is assigned only in setupAdapter, so this must not be called before the view has
		// been created.
		adapter.addCoupon(result);
		adapter.notifyDataSetChanged();
		//提示用户
		Toast.makeText(context, "优惠券兑换成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = createView(inflater);
		//对列表和适配器进行初始化，并绑定列表
		setupAdapter();
		//加载可用优惠券的信息
		loadCoupons(getActivity(), "1");
		return view;
	}

}
