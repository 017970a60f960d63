package com.renrabex.sz.fragment;

import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both pull directions share loadMore; only pageNo differs.
 */
class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final OrderallFragment fragment;

	OrderRefreshListener(OrderallFragment fragment) {
		this.fragment = fragment;
	}

	// pulled down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		Log.i("cc", "down");
		// Page 1 tells OrderLoadThread to clear orders before appending.
		fragment.pageNo = 1;
		fragment.loadMore();
	}

	// pulled up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		Log.i("cc", "up");
		// Incremented before loading; after pages 1 and 2 the next pull asks for page 3.
		fragment.pageNo += 1;
		fragment.loadMore();
	}

}
