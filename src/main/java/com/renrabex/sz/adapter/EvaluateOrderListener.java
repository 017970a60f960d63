/*
 * Opens OrderEvaluationActivity for the order at the stored row position. The beautician's photo,
 * name and id, the rating and the order id travel as string extras, the same set
 * EvaluateOrderDetailListener sends.
 */
package com.renrabex.sz.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrabex.order.OrderEvaluationActivity;
import com.renrabex.sz.bean.AllOrder;

/** 
 * @Package:com.renrabex.sz.adapter
 * @Description: 评价订单监听器.
 */
class EvaluateOrderListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final int position;

	EvaluateOrderListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The lookup uses the index given at bind time against the list as it is at click time.
		// Elements must be AllOrder.orderdetail.
		AllOrder.orderdetail orderdetail = (AllOrder.orderdetail) adapter.orders.get(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("beautician_photo", orderdetail.beautician_photo);
		bundle.putString("beautician", orderdetail.beautician);
		// String.valueOf turns the numeric fields into text, so the receiving activity must read
		// them with getString.
		bundle.putString("rating", String.valueOf(orderdetail.rating));
		bundle.putString("beautician_id",
				String.valueOf(orderdetail.beautician_id));
		bundle.putString("order_id", String.valueOf(orderdetail.id));
		intent.putExtras(bundle);
		intent.setClass(adapter.context, OrderEvaluationActivity.class);
		adapter.context.startActivity(intent);
	}

}
