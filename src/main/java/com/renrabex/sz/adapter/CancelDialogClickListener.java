package com.renrabex.sz.adapter;

import android.view.View;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.view.DialogHelper;

/**
 * Cancel button for status 0. It opens a confirmation dialog where about_more closes it and choose
 * cancels the order at position.
 */
class CancelDialogClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final int position;

	CancelDialogClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Replacing adapter.dialog here makes the dismiss and cancel listeners act on this dialog.
		adapter.dialog = new DialogHelper(adapter.context, R.layout.activity_dialog);
		adapter.dialog.findView(R.id.about_more).setOnClickListener(
				new DismissDialogClickListener(this));
		adapter.dialog.findView(R.id.choose).setOnClickListener(
				new CancelOrderClickListener(this));
		TextView name = (TextView) adapter.dialog.findView(R.id.name);
		TextView level = (TextView) adapter.dialog.findView(R.id.level);
		TextView about_more = (TextView) adapter.dialog.findView(R.id.about_more);
		TextView choose = (TextView) adapter.dialog.findView(R.id.choose);
		name.setText(R.string.name1);
		level.setText(R.string.level1);
		about_more.setText(R.string.about_more1);
		choose.setText(R.string.choose1);
	}
}
