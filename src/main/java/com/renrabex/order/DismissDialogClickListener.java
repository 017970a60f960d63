/*
 * Closes the dialog that ShowDialogClickListener opened; the order is left unchanged.
 */
package com.renrabex.order;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ShowDialogClickListener owner;

    DismissDialogClickListener(ShowDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.activity.confirmDialog.dismiss();
    }
}
