/*
 * Builds a fresh DialogHelper from the activity_dialog layout on each click and stores it in
 * adapter.dialog. AboutMoreListener and ChooseListener both dismiss whatever adapter.dialog holds.
 * Both listeners receive this object, so they read the clicked row's position and adapter from it.
 * The dialog's four labels are then set from string resources.
 */
package com.renrabex.sz.adapter;

import android.view.View;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.view.DialogHelper;

class ShowDialogListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final int position;

    ShowDialogListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This replaces any earlier dialog reference, so later dismiss calls reach only the newest
        // dialog.
        adapter.dialog = new DialogHelper(adapter.context,
                R.layout.activity_dialog);

        adapter.dialog.findView(R.id.about_more).setOnClickListener(
                new AboutMoreListener(this));

        adapter.dialog.findView(R.id.choose).setOnClickListener(
                new ChooseListener(this));

        // These views come from the dialog just built, after its two buttons have their listeners.
        TextView name = (TextView) adapter.dialog.findView(R.id.name);
        TextView level = (TextView) adapter.dialog.findView(R.id.level);
        TextView about_more = (TextView) adapter.dialog.findView(R.id.about_more);
        TextView choose = (TextView) adapter.dialog.findView(R.id.choose);
        name.setText(R.string.name2);
        level.setText(R.string.level2);
        about_more.setText(R.string.about_more2);
        choose.setText(R.string.choose1);
    }

}
