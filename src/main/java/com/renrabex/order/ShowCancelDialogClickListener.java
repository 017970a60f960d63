/*
 * For a status-1 order, builds the confirm dialog from R.layout.activity_dialog. The about_more
 * view dismisses it, and the choose view cancels the order through
 * ConfirmCancelOrderClickListener. The four text views get the set-1 strings. Every step matches
 * ShowDialogClickListener except the two listener classes.
 */
package com.renrabex.order;

import android.view.View;
import android.widget.TextView;

import com.renrabex.sz.view.DialogHelper;

class ShowCancelDialogClickListener implements View.OnClickListener {
    final OrderDetailCallBack owner;

    ShowCancelDialogClickListener(OrderDetailCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Replaces any earlier dialog. The listeners below read confirmDialog when they are
        // clicked.
        owner.activity.confirmDialog = new DialogHelper(owner.activity, R.layout.activity_dialog);
        owner.activity.confirmDialog.findView(R.id.about_more).setOnClickListener(new DismissCancelDialogClickListener(this));
        owner.activity.confirmDialog.findView(R.id.choose).setOnClickListener(new ConfirmCancelOrderClickListener(this));
        // The casts require name, level, about_more and choose to be TextViews in that layout.
        TextView name = (TextView) owner.activity.confirmDialog.findView(R.id.name);
        TextView level = (TextView) owner.activity.confirmDialog.findView(R.id.level);
        TextView about_more = (TextView) owner.activity.confirmDialog.findView(R.id.about_more);
        TextView choose = (TextView) owner.activity.confirmDialog.findView(R.id.choose);
        name.setText(R.string.name1);
        level.setText(R.string.level1);
        about_more.setText(R.string.about_more1);
        choose.setText(R.string.choose1);
    }
}
