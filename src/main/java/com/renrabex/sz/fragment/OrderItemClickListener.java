package com.renrabex.sz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrabex.order.OrderdetailActivity;
import com.renrabex.order.R;

/**
 * Builds the order-detail Intent from the clicked row's TextViews, not from adapter data, so the
 * row layout must keep every id used here.
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final OrderallFragment fragment;

	OrderItemClickListener(OrderallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// These fragment fields are overwritten on each click and refer to the most recently
		// clicked row.
		fragment. countTextI = (TextView) arg1.findViewById(R.id.beaute);
		fragment. countTextC = (TextView) arg1.findViewById(R.id.order_status);
		fragment. countTextD = (TextView) arg1.findViewById(R.id.order_id);
		fragment. countTextG = (TextView) arg1
				.findViewById(R.id.beautician_photo);
		fragment. countTextK = (TextView) arg1.findViewById(R.id.insurance_name);
		fragment. countTextL = (TextView) arg1
				.findViewById(R.id.insurance_id_number);
		fragment. countTextM = (TextView) arg1.findViewById(R.id.coupon_id);
		fragment. countTextN = (TextView) arg1.findViewById(R.id.discount_total);

		fragment. countTextH = (TextView) arg1.findViewById(R.id.item_id2);
		fragment. countTextF = (TextView) arg1.findViewById(R.id.item_id);
		fragment. countTextE = (TextView) arg1.findViewById(R.id.beautician_id);
		fragment. countTextJ = (TextView) arg1.findViewById(R.id.rating);
		// Each getText() must return a plain String; any other CharSequence makes the cast throw
		// ClassCastException.
		String orderId_ = (String) fragment.countTextD.getText();
		String item_id_ = (String) fragment.countTextF.getText();
		String item_id_2 = (String) fragment.countTextH.getText();
		String beautician_id_ = (String) fragment.countTextE.getText();
		String beautician_photo__ = (String) fragment.countTextG.getText();
		String beaute_ = (String) fragment.countTextI.getText();
		String orderRatingStar_ = (String) fragment.countTextJ.getText();
		String insurance_name = (String) fragment.countTextK.getText();
		String insurance_id_number = (String) fragment.countTextL.getText();
		String coupon_id = (String) fragment.countTextM.getText();
		String discount_total = (String) fragment.countTextN.getText();

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("item_id", item_id_);
		bundle.putString("item_id2", item_id_2);
		bundle.putString("beautician_photo", beautician_photo__);
		bundle.putString("beautician_id", beautician_id_);
		bundle.putString("Order_id", orderId_);
		// rating must hold integer text, e.g. "4" gives 4, and discount_total must hold decimal
		// text, e.g. "12.5". Empty or non-numeric text throws NumberFormatException and no
		// activity starts.
		bundle.putInt("rating", Integer.parseInt(orderRatingStar_));
		bundle.putString("beaute", beaute_);
		// state records which order tab was active at the moment of the click.
		bundle.putInt("state", OrderFragment.getTabIndex());
		bundle.putString("insurance_name", insurance_name);
		bundle.putString("insurance_id_number", insurance_id_number);
		bundle.putString("coupon_id", coupon_id);
		bundle.putDouble("discount_total", Double.valueOf(discount_total));
		intent.putExtras(bundle);

		intent.setClass(fragment.getActivity(), OrderdetailActivity.class);

		fragment. startActivity(intent);
	}

}
