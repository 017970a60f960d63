package com.renrabex.order;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final ShowRefundDialogClickListener owner;

    ConfirmDeleteClickListener(ShowRefundDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Calls deleteOrder for this order, then closes the detail screen instead of reloading it.
        owner.owner.activity.deleteOrder(Integer.parseInt(owner.owner.activity.orderId));
        OrderdetailActivity.setLoaded(true);
        owner.owner.activity.finish();
        owner.owner.activity.confirmDialog.dismiss();
    }
}
