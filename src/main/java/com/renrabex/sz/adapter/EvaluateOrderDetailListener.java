/*
 * Opens OrderEvaluationActivity for the order at this listener's row position, passing the
 * beautician's photo, name and id, the order id and the rating. The order is looked up only when
 * the click happens, not when the row was bound.
 */
package com.renrabex.sz.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrabex.order.OrderEvaluationActivity;
import com.renrabex.sz.bean.AllOrder;

/** 
 * @Package:com.renrabex.sz.adapter
 * @Description:评价订单监听器.
 */
class EvaluateOrderDetailListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final int position;

	EvaluateOrderDetailListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// If adapter.orders changed after binding, this reads whichever order now sits at the
		// index. Each element must be an AllOrder.orderdetail, or the cast throws.
		AllOrder.orderdetail orderdetail = (AllOrder.orderdetail) adapter.orders.get(position);
		Intent intent = new Intent();
		// These are the same extras as EvaluateOrderListener. The numeric values are put as strings.
		Bundle bundle = new Bundle();
		bundle.putString("beautician_photo", orderdetail.beautician_photo);
		bundle.putString("beautician", orderdetail.beautician);
		bundle.putString("beautician_id",
				String.valueOf(orderdetail.beautician_id));
		bundle.putString("order_id", String.valueOf(orderdetail.id));
		bundle.putString("rating", String.valueOf(orderdetail.rating));
		intent.putExtras(bundle);
		// adapter.context starts the activity; if that context is not an Activity, Android needs
		// FLAG_ACTIVITY_NEW_TASK, which is not set here.
		intent.setClass(adapter.context, OrderEvaluationActivity.class);
		adapter.context.startActivity(intent);
	}

}
