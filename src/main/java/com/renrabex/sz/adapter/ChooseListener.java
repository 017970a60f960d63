package com.renrabex.sz.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.renrabex.sz.bean.AllOrder;

class ChooseListener implements View.OnClickListener {

    final ShowDialogListener parent;

    ChooseListener(ShowDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AllOrder.orderdetail orderdetail = (AllOrder.orderdetail) parent.adapter.orders.get(parent.position);
        Log.i("cc", "position and order_id = " + parent.position + " " + parent.adapter.pendingOrderId + "///");
        Intent intent = new Intent();
        // The broadcast sends the row position and deleteOrder sends the order id. The dialog
        // closes without waiting for the reply.
        intent.setAction("order_delete");
        intent.putExtra("position", parent.position);
        parent.adapter.context.sendBroadcast(intent);
        parent.adapter.deleteOrder(orderdetail.id);
        parent.adapter.dialog.dismiss();
    }

}
