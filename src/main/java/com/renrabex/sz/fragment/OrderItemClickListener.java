/*
 * Opens OrderdetailActivity for a tapped order row by reading the order's values back from the
 * row's TextViews rather than from a data list. Each view is looked up in the clicked row and also
 * stored on the fragment. Their texts are copied into a Bundle under fixed keys, with
 * OrderFragment's current tab index added as "state".
 */
package com.renrabex.sz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrabex.order.OrderdetailActivity;
import com.renrabex.order.R;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final OrderallFragment fragment;

	OrderItemClickListener(OrderallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// These fragment fields are overwritten on every click, so they always point at the views
		// of the most recently tapped row.
		fragment.beauteView = (TextView) view.findViewById(R.id.beaute);
		fragment.orderStatusView = (TextView) view.findViewById(R.id.order_status);
		fragment.orderIdView = (TextView) view.findViewById(R.id.order_id);
		fragment.beauticianPhotoView = (TextView) view
				.findViewById(R.id.beautician_photo);
		fragment.insuranceNameView = (TextView) view.findViewById(R.id.insurance_name);
		fragment.insuranceIdNumberView = (TextView) view
				.findViewById(R.id.insurance_id_number);
		fragment.couponIdView = (TextView) view.findViewById(R.id.coupon_id);
		fragment.discountTotalView = (TextView) view.findViewById(R.id.discount_total);

		fragment.itemId2View = (TextView) view.findViewById(R.id.item_id2);
		fragment.itemIdView = (TextView) view.findViewById(R.id.item_id);
		fragment.beauticianIdView = (TextView) view.findViewById(R.id.beautician_id);
		fragment.ratingView = (TextView) view.findViewById(R.id.rating);
		// Each cast requires getText to return a String instance; any other CharSequence type
		// throws ClassCastException.
		String orderId = (String) fragment.orderIdView.getText();
		String itemId = (String) fragment.itemIdView.getText();
		String itemId2 = (String) fragment.itemId2View.getText();
		String beauticianId = (String) fragment.beauticianIdView.getText();
		String beauticianPhoto = (String) fragment.beauticianPhotoView.getText();
		String beaute = (String) fragment.beauteView.getText();
		String orderRatingStar = (String) fragment.ratingView.getText();
		String insurance_name = (String) fragment.insuranceNameView.getText();
		String insurance_id_number = (String) fragment.insuranceIdNumberView.getText();
		String coupon_id = (String) fragment.couponIdView.getText();
		String discount_total = (String) fragment.discountTotalView.getText();

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("item_id", itemId);
		bundle.putString("item_id2", itemId2);
		bundle.putString("beautician_photo", beauticianPhoto);
		bundle.putString("beautician_id", beauticianId);
		bundle.putString("Order_id", orderId);
		// rating and discount_total are parsed from displayed text. Empty or non-numeric text
		// throws NumberFormatException before the activity is started.
		bundle.putInt("rating", Integer.parseInt(orderRatingStar));
		bundle.putString("beaute", beaute);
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
