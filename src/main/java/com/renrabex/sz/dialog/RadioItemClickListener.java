/*
 * Reports a radio row choice: on click it dismisses the dialog, then passes the row's displayed
 * text to onSelected at once, without the 200 ms delay the other button listeners use.
 */
package com.renrabex.sz.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

final class RadioItemClickListener implements View.OnClickListener {

	final Dialog dialog;
	final RadioSelectListener listener;
	final TextView itemView;
	
	RadioItemClickListener(Dialog d, RadioSelectListener listener, TextView item) {
		this.dialog = d;
		this.listener = listener;
		this.itemView = item;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		String text = itemView.getText().toString();
		listener.onSelected(text);
	}

}
