/*
 * Closes whatever dialog adapter.dialog holds at click time, reaching it through the owner's
 * adapter.
 */
package com.renrabex.sz.adapter;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final CancelDialogClickListener owner;

	DismissDialogClickListener(CancelDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.adapter.dialog.dismiss();
	}
}
