package com.renrabex.sz.fragment;

import android.os.Handler;
import android.os.Message;

import com.renrabex.sz.adapter.OrderListAdapter;

/**
 * OrderLoadThread sends 1 when no pages remain and 2 when more do. Both cases call j() on the list
 * view.
 */
class ListRefreshHandler extends Handler {

	final OrderallFragment fragment;

	ListRefreshHandler(OrderallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// An empty orders list keeps the previous adapter instead of building a new one.
			if (fragment.orders.size() > 0) {
				fragment.adapter = new OrderListAdapter(fragment.orders,
						fragment.getActivity());
			}
			OrderallFragment.getListView().j();
			break;
		case 2:
			OrderallFragment.getListView().j();
			break;
		default:
			break;
		}
	}

}
