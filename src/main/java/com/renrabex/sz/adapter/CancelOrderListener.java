/*
 * Confirms cancelling one order row. It looks up the order through the row listener's adapter and
 * position, broadcasts "order_delete" with that position, logs the position and id, asks the
 * adapter to cancel by id, and closes the dialog.
 */
package com.renrabex.sz.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.renrabex.sz.bean.AllOrder;

class CancelOrderListener implements View.OnClickListener {

    final CancelOrderDialogClickListener row;

    CancelOrderListener(CancelOrderDialogClickListener row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        // The order is looked up when the button is pressed, so the list must still hold that
        // position.
        AllOrder.orderdetail orderdetail = (AllOrder.orderdetail) row.adapter.orders.get(row.position);
        Intent intent = new Intent();
        // The broadcast carries only the row position. The server cancel below uses the order id.
        intent.setAction("order_delete");
        intent.putExtra("position", row.position);
        row.adapter.context.sendBroadcast(intent);
        Log.i("cc", "position and order_id = " + row.position + " " + orderdetail.id + "///");
        row.adapter.cancelOrder(orderdetail.id);
        // The dialog closes right away without waiting for the cancel reply.
        row.adapter.dialog.dismiss();
    }

}
