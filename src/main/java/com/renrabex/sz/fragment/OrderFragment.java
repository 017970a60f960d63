/*
 * Hosts the order list under three tab labels. The selected tab is recorded both as the highlight
 * text color on three static TextViews and in the static tabIndex. A tab click swaps a new
 * OrderallFragment for status 0, 1 or 2 into fragment_container. To reload the current tab, other
 * code finds the label carrying the highlight color and calls performClick on it. onResume does
 * this after OrderdetailActivity flags a load, and the broadcast receiver does it for
 * "order_delete", also scrolling the list.
 */
package com.renrabex.sz.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrabex.order.OrderdetailActivity;
import com.renrabex.order.R;
import com.renrabex.sz.utils.BaseApplication;

public class OrderFragment extends Fragment implements View.OnClickListener {
	private OrderallFragment allFragment;
	private OrderallFragment inFragment;
	private OrderallFragment evaluatedFragment;
	/**
	 * Last selected tab, 0 to 2; static, so it is shared by all instances.
	 */
	private static int tabIndex;
	private MyBroadcastReceiver receiver;
	/**
	 * Static so the receiver and onResume can read and click the labels; they point at the views
	 * from the latest onCreateView.
	 */
	public static TextView allOrderView;
	public static TextView inOrderView;
	public static TextView evaluatedOrderView;

	public static int getTabIndex() {
		return tabIndex;
	}

	public static void setTabIndex(int tabs) {
		tabIndex = tabs;
	}

	Handler handler = new TabSelectHandler(this);

	/**
	 * Code 500 comes from OrderallFragment, which starts login through this parent fragment when
	 * no token is held. A successful login starts a SelectTabThread for this fragment; other codes
	 * are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 500:
			switch (resultCode) {
			case Activity.RESULT_OK:
				SelectTabThread thread = new SelectTabThread(this);
				thread.start();
				break;
			}
		}
	}
	

	/**
	 * Each case highlights the clicked label, blacks out the other two, stores the index and
	 * replaces the child with a fresh OrderallFragment for that status. commitAllowingStateLoss
	 * lets the swap proceed even after state has been saved.
	 */
	@Override
	public void onClick(View v) {
		FragmentTransaction transaction;
		switch (v.getId()) {
		case R.id.all_order:
			allOrderView.setTextColor(Color.parseColor("#EE6AA7"));
			inOrderView.setTextColor(Color.BLACK);
			evaluatedOrderView.setTextColor(Color.BLACK);
			setTabIndex(0);
			transaction = getChildFragmentManager().beginTransaction();
			allFragment = new OrderallFragment(0);
			transaction.replace(R.id.fragment_container, allFragment);
			transaction.commitAllowingStateLoss();
			Log.i("aa","终于执行了");
			break;
		case R.id.in_order:
			
			allOrderView.setTextColor(Color.BLACK);
			inOrderView.setTextColor(Color.parseColor("#EE6AA7"));
			evaluatedOrderView.setTextColor(Color.BLACK);
			setTabIndex(1);
			transaction = getChildFragmentManager().beginTransaction();
			inFragment = new OrderallFragment(1);
			transaction.replace(R.id.fragment_container, inFragment);
			transaction.commitAllowingStateLoss();
			break;
		case R.id.evaluated_order:
			allOrderView.setTextColor(Color.BLACK);
			inOrderView.setTextColor(Color.BLACK);
			evaluatedOrderView.setTextColor(Color.parseColor("#EE6AA7"));
			setTabIndex(2);
			transaction = getChildFragmentManager().beginTransaction();
			evaluatedFragment = new OrderallFragment(2);
			transaction.replace(R.id.fragment_container, evaluatedFragment);
			transaction.commitAllowingStateLoss();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.preloadDates();
	}

	/**
	 * The labels start without the highlight, so a later onResume reload falls back to the first
	 * tab. The status 0 list is shown first. The "order_delete" registration on the activity is
	 * undone in onDestroy.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.order_fragment, null);
		allOrderView = (TextView) v.findViewById(R.id.all_order);
		inOrderView = (TextView) v.findViewById(R.id.in_order);
		evaluatedOrderView = (TextView) v.findViewById(R.id.evaluated_order);
		allOrderView.setText(R.string.all_order);
		inOrderView.setText(R.string.in_order);
		evaluatedOrderView.setText(R.string.evaluated_order);
		allOrderView.setOnClickListener(this);
		inOrderView.setOnClickListener(this);
		evaluatedOrderView.setOnClickListener(this);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		allFragment = new OrderallFragment(0);
		transaction.replace(R.id.fragment_container, allFragment);
		transaction.commit();
		receiver = new MyBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("order_delete");
		getActivity().registerReceiver(receiver, intentFilter);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}
	
	/**
	 * Once OrderdetailActivity flags a load, re-clicks the highlighted label, or the first tab if
	 * none is highlighted, to rebuild that list. It then clears the flag so the reload happens
	 * once per flag. Colors are compared as decimal strings of their int values.
	 */
	@Override
	public void onResume() {
		if (OrderdetailActivity.getLoaded() == true) {
			if (String.valueOf(inOrderView.getTextColors().getDefaultColor()).equals(String.valueOf(Color.parseColor("#EE6AA7")))) {
				OrderFragment.inOrderView.performClick();
			} else if (String.valueOf(evaluatedOrderView.getTextColors().getDefaultColor()).equals(String.valueOf(Color.parseColor("#EE6AA7")))) {
				OrderFragment.evaluatedOrderView.performClick();
			}else{				
				OrderFragment.allOrderView.performClick();
			}
			OrderdetailActivity.setLoaded(false);
		}
		// get选中的是哪个状态 再重新加载
		super.onResume();
	}

	/**
	 * Handles "order_delete": reads the int "position" (0 if absent) and forwards it as a
	 * "refresh" broadcast, where OrderallFragment receivers store it as scrollPosition. It then
	 * re-clicks the highlighted tab and selects that row in the static list view. Example:
	 * position 7 with inOrderView highlighted clicks inOrderView and selects row 7.
	 */
	public static class MyBroadcastReceiver extends BroadcastReceiver {
		final OrderFragment orderFragment;

		public MyBroadcastReceiver(OrderFragment orderFragment) {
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
				OrderallFragment.getListView().getRefreshableView().setSelection(position);
			} else if (String.valueOf(OrderFragment.evaluatedOrderView.getTextColors().getDefaultColor()).equals(String.valueOf(Color.parseColor("#EE6AA7")))) {
				OrderFragment.evaluatedOrderView.performClick();
				OrderallFragment.getListView().getRefreshableView().setSelection(position);
			}else{				
				OrderFragment.allOrderView.performClick();
				OrderallFragment.getListView().getRefreshableView().setSelection(position);
			}
		}
	}
}
