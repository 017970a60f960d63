/*
 * Closes the dialog from ShowRefundDialogClickListener without deleting the order, reading
 * confirmDialog at click time.
 */
package com.renrabex.order;

import android.view.View;

class DismissRefundDialogClickListener implements View.OnClickListener {
    final ShowRefundDialogClickListener owner;

    DismissRefundDialogClickListener(ShowRefundDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.activity.confirmDialog.dismiss();
    }
}
