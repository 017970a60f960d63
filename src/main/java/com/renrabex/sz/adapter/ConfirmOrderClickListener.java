/*
 * Handles the pay button of a status-0 row. It copies fields of the order at position, plus the
 * adapter's shared projectDetail, into a Bundle and starts OrderconfirmActivity with it. Values
 * are stored as strings, except project (Serializable) and discount_total (double).
 */
package com.renrabex.sz.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.renrabex.order.OrderconfirmActivity;
import com.renrabex.sz.bean.AllOrder;

class ConfirmOrderClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final int position;

	ConfirmOrderClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AllOrder.orderdetail currentOrder = (AllOrder.orderdetail) adapter.orders
				.get(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Slices booking_time at fixed offsets. For a value laid out as yyyy-MM-dd HH:mm:ss,
		// characters 0–9 give the date and 11–15 give HH:mm. A value shorter than 16 characters
		// makes substring throw StringIndexOutOfBoundsException.
		String date = currentOrder.booking_time.substring(0, 10).trim();
		String time = currentOrder.booking_time.substring(11, 16).trim();
		String itemName = currentOrder.beautician_item;
		Double total = currentOrder.total;
		Double grandTotal = currentOrder.grand_total;
		bundle.putString("total", total.toString());
		bundle.putString("grand_total", grandTotal.toString());
		bundle.putString("item_name", itemName);
		bundle.putString("tv_address", currentOrder.booking_address);
		bundle.putString("date", date);
		bundle.putString("time", time);
		// projectDetail holds whatever ProjectDetailCallback stored last; it is not tied to this
		// position.
		bundle.putSerializable("project", adapter.projectDetail);
		Log.i("cc", "beaute_name=" + adapter.projectDetail.user_name);
		bundle.putString("beaute_name", currentOrder.beautician);
		bundle.putString("beaute_photo", currentOrder.beautician_photo);
		// String concatenation turns the numeric id into its decimal text, so 42 becomes "42".
		bundle.putString("orderNo", currentOrder.id + "");
		bundle.putString("insurance_name", currentOrder.insurance_name);
		bundle.putString("insurance_id_number", currentOrder.insurance_id_number);
		bundle.putString("coupon_id", currentOrder.coupon_id);
		bundle.putDouble("discount_total", currentOrder.discount_total);
		intent.putExtras(bundle);
		intent.setClass(adapter.context, OrderconfirmActivity.class);
		Log.i("aa", "订单信息：" + currentOrder.insurance_name + "/"
				+ currentOrder.insurance_id_number + "/" + currentOrder.coupon_id
				+ "/" + currentOrder.discount_total);
		adapter.context.startActivity(intent);
	}
}
