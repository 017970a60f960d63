package com.renrabex.sz.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.ListView;

/**
 * On "order_delete", forwards the position (0 when absent) as a "refresh" broadcast, which
 * OrderallFragment stores as its scroll position. It then re-clicks the highlighted tab to reload
 * its list and selects that position in the shared static list view.
 */
public class OrderFragment$MyBroadcastReceiver extends BroadcastReceiver {
	final OrderFragment orderFragment;

	public OrderFragment$MyBroadcastReceiver(OrderFragment orderFragment) {
		super();
		this.orderFragment = orderFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("position", 0);
		Log.i("cc", "position" + position);
		Intent intent1 = new Intent();
		intent1.setAction("refresh");
		intent1.putExtra("position", position);
		orderFragment.getActivity().sendBroadcast(intent1);
		if (String.valueOf(OrderFragment.inOrderView.getTextColors().getDefaultColor()).equals(String.valueOf(Color.parseColor("#EE6AA7")))) {
			OrderFragment.inOrderView.performClick();
			((ListView)OrderallFragment.getListView().getRefreshableView()).setSelection(position);
		} else if (String.valueOf(OrderFragment.evaluatedOrderView.getTextColors().getDefaultColor()).equals(String.valueOf(Color.parseColor("#EE6AA7")))) {
			OrderFragment.evaluatedOrderView.performClick();
			((ListView)OrderallFragment.getListView().getRefreshableView()).setSelection(position);
		}else{				
			OrderFragment.allOrderView.performClick();
			((ListView)OrderallFragment.getListView().getRefreshableView()).setSelection(position);
		}
	}
}
