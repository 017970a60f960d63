/*
 * Dismisses the OrderListAdapter's current dialog; adapter.dialog must already have been built, or
 * this throws NullPointerException.
 */
package com.renrabex.sz.adapter;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final CancelOrderDialogClickListener row;

    CloseDialogListener(CancelOrderDialogClickListener row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.adapter.dialog.dismiss();
    }

}
