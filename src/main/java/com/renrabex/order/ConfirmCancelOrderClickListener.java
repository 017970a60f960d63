package com.renrabex.order;

import android.view.View;

class ConfirmCancelOrderClickListener implements View.OnClickListener {
    final ShowCancelDialogClickListener owner;

    ConfirmCancelOrderClickListener(ShowCancelDialogClickListener owner) {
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
