/*
 * Backs the cancel button of a status-1 row. OrderListAdapter.getView creates a fresh instance on
 * each bind, holding the adapter and row position. On click it builds a new dialog, stores it in
 * the adapter's shared dialog field, wires the two buttons to listeners that receive this object,
 * and fills the four text views with fixed string resources.
 */
package com.renrabex.sz.adapter;

import android.view.View;
import android.widget.TextView;

import com.renrabex.order.R;
import com.renrabex.sz.view.DialogHelper;

/**
 * Cancel button for status 1. It uses the same layout and texts as CancelDialogClickListener, but
 * CloseDialogListener and CancelOrderListener handle the buttons.
 */
class CancelOrderDialogClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	/**
	 * Not read in this class; it is kept for the listeners built with this object.
	 */
	final int position;

	CancelOrderDialogClickListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The new dialog replaces the one in adapter.dialog, so any listener that reads that field
		// afterwards acts on this dialog and no longer on the one before it.
		adapter.dialog = new DialogHelper(adapter.context, R.layout.activity_dialog);
		adapter.dialog.findView(R.id.about_more).setOnClickListener(
				new CloseDialogListener(this));
		adapter.dialog.findView(R.id.choose).setOnClickListener(
				new CancelOrderListener(this));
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
