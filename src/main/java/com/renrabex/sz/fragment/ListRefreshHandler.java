package com.renrabex.sz.fragment;

import android.os.Handler;
import android.os.Message;

import com.renrabex.sz.adapter.OrderListAdapter;

/**
 * OrderLoadThread sends 1 after a full page (more may follow) and 2 after a shorter one. Both cases
 * show the loaded orders and call onRefreshComplete() on the list view. 0 (a failed load) only calls onRefreshComplete(), and a
 * failed pull-up steps pageNo back so the next pull asks for the same page.
 */
class ListRefreshHandler extends Handler {

	final OrderallFragment fragment;

	ListRefreshHandler(OrderallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (fragment.pageNo > 1) {
				fragment.pageNo -= 1;
			}
			OrderallFragment.getListView().onRefreshComplete();
			return;
		}
		// The list is changed on the list's own thread, and only after the response arrived, so a
		// failed page-1 reload keeps the old orders.
		if (fragment.pageNo == 1) {
			fragment.orders.clear();
		}
		fragment.orders.addAll(fragment.orderData.result);
		switch (msg.what) {
		case 1:
			// An empty orders list keeps the previous adapter instead of building a new one.
			if (fragment.orders.size() > 0) {
				fragment.adapter = new OrderListAdapter(fragment.orders,
						fragment.getActivity());
				OrderallFragment.getListView().setAdapter(fragment.adapter);
			}
			OrderallFragment.getListView().onRefreshComplete();
			break;
		case 2:
			fragment.adapter.notifyDataSetChanged();
			OrderallFragment.getListView().onRefreshComplete();
			break;
		default:
			break;
		}
	}

}
