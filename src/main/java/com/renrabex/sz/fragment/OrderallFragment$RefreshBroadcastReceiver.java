package com.renrabex.sz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stores the "position" extra (0 when absent) as the fragment's scroll position, applied the next
 * time setupAdapter runs.
 */
public class OrderallFragment$RefreshBroadcastReceiver extends BroadcastReceiver {
	final OrderallFragment orderallFragment;

	public OrderallFragment$RefreshBroadcastReceiver(OrderallFragment orderallFragment) {
		super();
		this.orderallFragment = orderallFragment;
	}

	@Override
	  public void onReceive(Context context, Intent intent) {
		orderallFragment.scrollPosition =intent.getIntExtra("position", 0);
	}
}
