/*
 * Shared base for the coupon tabs. A subclass inflates the pull-to-refresh list with createView,
 * fills setupAdapter with its adapter and listeners, and then calls loadCoupons with a status
 * code. CouponsLoadCallback handles the reply with this fragment and the given context.
 */
package com.renrabex.sz.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.renrabex.sz.adapter.CouponAdapter;
import com.renrabex.sz.loading.AVLoadingIndicatorView;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class CouponsFragment extends Fragment {
	protected PullToRefreshListView listView;
	protected CouponAdapter adapter;
	AVLoadingIndicatorView loadingView;

	@SuppressLint("InflateParams")
	protected View createView(LayoutInflater inflater) {
		// The null root means the root layout parameters in the layout file are not applied at
		// inflation.
		View view = inflater.inflate(R.layout.coupons_fragment, null);
		loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.av_coupons_loading);
		//初始化列表控件
		listView = (PullToRefreshListView)view.findViewById(R.id.lv_coupons);
		return view;
	}
	
	/**
	 * Empty hook overridden by each coupon tab.
	 */
	protected void setupAdapter() {
	}
	
	protected void loadCoupons(Context context, String type) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginActivity.token);
		// Every tab uses this one endpoint and differs only in the status code it passes; the
		// token comes from LoginActivity's static field at call time.
		params.addBodyParameter("status", type);
		HttpUtils http = HttpClientProvider.getHttpUtils();
		http.send(HttpRequest.HttpMethod.POST, ApiUrls.getDefaultApiUrl() + ApiUrls.couponPath, 
				  params, new CouponsLoadCallback(this, context));
	}
	
}
