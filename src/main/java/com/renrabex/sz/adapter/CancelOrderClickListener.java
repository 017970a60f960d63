/*
 * A dialog button listener that cancels the order in the row its owner points to. It reads the
 * order from the adapter's list, broadcasts the row position, asks the adapter to cancel by order
 * id, and closes the adapter's dialog.
 */
package com.renrabex.sz.adapter;

import android.content.Intent;
import android.view.View;

import com.renrabex.sz.bean.AllOrder;

class CancelOrderClickListener implements View.OnClickListener {
	final CancelDialogClickListener owner;

	CancelOrderClickListener(CancelDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The list is cast to the order type, so the row position must still be valid when the
		// button is pressed.
		AllOrder.orderdetail currentOrder = (AllOrder.orderdetail) owner.adapter.orders
				.get(owner.position);
		Intent itn = new Intent();
		// The "order_delete" broadcast with the position goes out before the server request is
		// sent. It is sent whether or not the request later succeeds.
		itn.setAction("order_delete");
		itn.putExtra("position", owner.position);
		owner.adapter.context.sendBroadcast(itn);
		owner.adapter.cancelOrder(currentOrder.id);
		owner.adapter.dialog.dismiss();
	}
}
