/*
 * Passes a click on an address row's delete area to the adapter's itemListener with the row
 * position. It does nothing when no listener was given.
 */
package com.renrabex.sz.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final AddressListAdapter adapter;
	final int position;

	ItemClickListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemListener != null) {
			adapter.itemListener.onItemClick(v, position);
		}
	}
}
