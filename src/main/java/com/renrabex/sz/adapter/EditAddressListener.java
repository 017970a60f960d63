/*
 * Opens AddAddressActivity in edit mode for one address. The id, name and address are captured
 * when the row is bound. The activity is started for a result with request code 100, so the
 * address list's activity receives the edited address back.
 */
package com.renrabex.sz.adapter;

import android.content.Intent;
import android.view.View;

import com.renrabex.order.AddAddressActivity;

/** 
 * @Package:com.renrabex.sz.adapter
 * @Description:地址编辑按钮监听器.
 */
class EditAddressListener implements View.OnClickListener {
	/**
	 * Needed for its activity field, because startActivityForResult belongs to Activity, not
	 * Context.
	 */
	final AddressListAdapter adapter;
	final String addressId;
	final String name;
	final String address;

	EditAddressListener(AddressListAdapter adapter, String addressId,
			String name, String address) {
		this.adapter = adapter;
		this.addressId = addressId;
		this.name = name;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AddAddressActivity.class);
		intent.putExtra("title", "编辑地址");
		intent.putExtra("modify", "保存修改");
		intent.putExtra("address_id", addressId);
		intent.putExtra("name", name);
		intent.putExtra("addr", address);
		adapter.activity.startActivityForResult(intent, 100);
	}
}
