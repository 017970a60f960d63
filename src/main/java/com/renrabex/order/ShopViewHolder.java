/*
 * Caches the name, address and image views of one beautician row, so BeauticianAdapter.getView
 * avoids repeated findViewById calls.
 */
package com.renrabex.order;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {
	public TextView nameView;
	public TextView addressView;
	public ImageView imageView;
	final BeauticianAdapter adapter;

	ShopViewHolder(BeauticianAdapter adapter) {
		this.adapter = adapter;
	}
}
