/*
 * For a status-4 order, builds the confirmation dialog. Its choose view deletes the order through
 * ConfirmDeleteClickListener, and its about_more view only dismisses it. It shares the layout with
 * the cancel dialogs.
 */
package com.renrabex.order;

import android.view.View;
import android.widget.TextView;

import com.renrabex.sz.view.DialogHelper;

class ShowRefundDialogClickListener implements View.OnClickListener {
    final OrderDetailCallBack owner;

    ShowRefundDialogClickListener(OrderDetailCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Replaces confirmDialog, which both listeners read when clicked.
        owner.activity.confirmDialog = new DialogHelper(owner.activity, R.layout.activity_dialog);
        owner.activity.confirmDialog.findView(R.id.about_more).setOnClickListener(new DismissRefundDialogClickListener(this));
        owner.activity.confirmDialog.findView(R.id.choose).setOnClickListener(new ConfirmDeleteClickListener(this));
        TextView name = (TextView) owner.activity.confirmDialog.findView(R.id.name);
        TextView level = (TextView) owner.activity.confirmDialog.findView(R.id.level);
        TextView about_more = (TextView) owner.activity.confirmDialog.findView(R.id.about_more);
        TextView choose = (TextView) owner.activity.confirmDialog.findView(R.id.choose);
        // name, level and about_more use the set-2 strings, while choose keeps choose1 as in the
        // cancel dialogs.
        name.setText(R.string.name2);
        level.setText(R.string.level2);
        about_more.setText(R.string.about_more2);
        choose.setText(R.string.choose1);
    }
}
