/*
 * For an unpaid status-0 order, builds the cancel confirmation when the cancel button is clicked.
 * It creates a new DialogHelper with R.layout.activity_dialog. The about_more view is wired to
 * DismissDialogClickListener, and the choose view to ConfirmCancelClickListener, which cancels the
 * order. Both listeners reach the activity through this object's owner.
 */
package com.renrabex.order;

import android.view.View;
import android.widget.TextView;

import com.renrabex.sz.view.DialogHelper;

class ShowDialogClickListener implements View.OnClickListener {
    final OrderDetailCallBack owner;

    ShowDialogClickListener(OrderDetailCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click and replaces confirmDialog. The dismiss and confirm
        // listeners read that field when they are clicked.
        owner.activity.confirmDialog = new DialogHelper(owner.activity, R.layout.activity_dialog);
        owner.activity.confirmDialog.findView(R.id.about_more).setOnClickListener(new DismissDialogClickListener(this));

        owner.activity.confirmDialog.findView(R.id.choose).setOnClickListener(new ConfirmCancelClickListener(this));
        // The casts require these four ids to be TextViews in the layout.
        TextView name = (TextView) owner.activity.confirmDialog.findView(R.id.name);
        TextView level = (TextView) owner.activity.confirmDialog.findView(R.id.level);
        TextView about_more = (TextView) owner.activity.confirmDialog.findView(R.id.about_more);
        TextView choose = (TextView) owner.activity.confirmDialog.findView(R.id.choose);
        // The labels use the set-1 strings, the same texts as the status-1 cancel dialog.
        name.setText(R.string.name1);
        level.setText(R.string.level1);
        about_more.setText(R.string.about_more1);
        choose.setText(R.string.choose1);
    }
}
