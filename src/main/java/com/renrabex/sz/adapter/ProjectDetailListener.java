/*
 * Opens ProjectDetailActivity for the project behind an order row. It passes the order's item id
 * as "id", its group id as "type" and its beautician id as "user_id".
 */
package com.renrabex.sz.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrabex.order.ProjectDetailActivity;
import com.renrabex.sz.bean.AllOrder;

class ProjectDetailListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	final int position;

	ProjectDetailListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AllOrder.orderdetail orderdetail = (AllOrder.orderdetail) adapter.orders.get(position);
		Intent intent = new Intent();
		// The Bundle is kept on the shared adapter field. Each click replaces what the previous
		// click stored there.
		adapter.bundle = new Bundle();
		adapter.bundle.putInt("id", orderdetail.item_id);
		adapter.bundle.putInt("type", orderdetail.group_id);
		adapter.bundle.putInt("user_id", orderdetail.beautician_id);
		intent.putExtras(adapter.bundle);
		intent.setClass(adapter.context, ProjectDetailActivity.class);
		adapter.context.startActivity(intent);
	}

}
