package com.renrabex.order;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
    final ShowDialogClickListener owner;

    ConfirmCancelClickListener(ShowDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // orderId must parse as an int, or nothing below runs. The screen reloads when the cancel
        // is answered (CancelOrderCallBack).
        owner.owner.activity.cancelOrder(Integer.parseInt(owner.owner.activity.orderId));
        OrderdetailActivity.setLoaded(true);
        owner.owner.activity.confirmDialog.dismiss();
    }
}
