package com.renrabex.sz.adapter;

import android.util.Log;
import android.view.View;

import com.renrabex.sz.bean.AllOrder;

class AboutMoreListener implements View.OnClickListener {

    final ShowDialogListener parent;

    AboutMoreListener(ShowDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AllOrder.orderdetail orderdetail = (AllOrder.orderdetail) parent.adapter.orders.get(parent.position);
        // This stores the order id in pendingOrderId and closes the dialog. No request is sent
        // here.
        parent.adapter.pendingOrderId = orderdetail.id;
        Log.i("cc", "position and order_id = " + parent.position + " " + parent.adapter.pendingOrderId + "///");
        parent.adapter.dialog.dismiss();
    }

}
