/*
 * Closes the cancel-order dialog from ShowCancelDialogClickListener, read at click time, without
 * cancelling anything.
 */
package com.renrabex.order;

import android.view.View;

class DismissCancelDialogClickListener implements View.OnClickListener {
    final ShowCancelDialogClickListener owner;

    DismissCancelDialogClickListener(ShowCancelDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.activity.confirmDialog.dismiss();
    }
}
