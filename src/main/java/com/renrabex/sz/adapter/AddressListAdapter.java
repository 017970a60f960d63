/*
 * Shows customer addresses in a list whose rows carry a status icon, an edit button and a delete
 * area. Status "2" marks the default address and "1" grays the row's text. deleteAddress and
 * setDefaultAddress change the list or its beans at once and then POST the change with
 * LoginActivity.token. Neither waits for the reply, and neither calls notifyDataSetChanged itself.
 * Clicks on the delete area only reach itemListener, so whoever holds the listener decides whether
 * to call deleteAddress.
 */
package com.renrabex.sz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrabex.order.LoginActivity;
import com.renrabex.order.R;
import com.renrabex.sz.bean.CustomerAddress;
import com.renrabex.sz.utils.ApiUrls;
import com.renrabex.sz.utils.HttpClientProvider;
import com.renrabex.sz.utils.ViewFinder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/** 
 * @Package:com.renrabex.sz.adapter
 * @Description:地址列表listview适配器.
 */
public class AddressListAdapter extends BaseAdapter {
	Context context;
	private List<CustomerAddress> addresses;
	/**
	 * Width in pixels given to each row's delete area on every bind.
	 */
	private int itemWidth = 0;
	/**
	 * May be null; ItemClickListener then ignores delete-area clicks.
	 */
	OnItemClickListener itemListener = null;
	Activity activity;
	/** The row layout's own text colours, given back to a reused row before status "1" grays it. */
	private ColorStateList nameColors, detailColors;

	public AddressListAdapter(Context context, List<CustomerAddress> addresses,
			int itemWidth, OnItemClickListener itemListener) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		// EditAddressListener uses this reference for startActivityForResult.
		activity = (Activity) context;
		this.addresses = addresses;
		this.itemWidth = itemWidth;
		this.itemListener = itemListener;
	}

	public List<CustomerAddress> getAddresses() {
		return addresses;
	}

	/**
	 * An invalid position throws before any request is built. The row is removed locally right
	 * after the request is sent, whatever the server answers.
	 */
	public void deleteAddress(int position) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginActivity.token);
		// The id has to be read before the remove on the last line, which shifts later rows down
		// by one.
		String address_id = addresses.get(position).id;
		params.addBodyParameter("address_id", address_id);
		HttpUtils http = HttpClientProvider.getHttpUtils();
		http.send(HttpMethod.POST,
				ApiUrls.getDefaultApiUrl() + ApiUrls.deleteAddressPath, params,
				new AddressDeleteCallback(this));
		addresses.remove(position);
	}

	public void addAddress(CustomerAddress address) {
		addresses.add(address);
	}

	/**
	 * With statuses ["0","2","0"] and position 2, the loop stops at i = 1, switches that address
	 * off and switches address 2 on. With position 1 it returns and sends nothing.
	 */
	public void setDefaultAddress(int position) {
		// 查找当前默认地址，若点击的就是默认地址则不处理
		CustomerAddress old_address = null;
		// If no address has status "2", i ends equal to size and the old-default branch below is
		// skipped.
		int i = 0;
		while (i < addresses.size()) {
			old_address = addresses.get(i);
			String status = old_address.status;
			if ("2".equals(status)) {
				if (position == i) {
					return;
				} else {
					break;
				}
			}
			i++;
		}
		// The icons are held on the beans and switched here, before the server answers. With no
		// default yet, no other address is switched off.
		if (i < addresses.size()) {
			old_address.statusIcon.setImageResource(R.drawable.itemlist_button_off);
			old_address.status = "0";
		}
		CustomerAddress new_default_address = addresses.get(position);
		new_default_address.statusIcon
				.setImageResource(R.drawable.itemlist_button_on);
		new_default_address.status = "2";
		// 提交服务器，设置默认地址
		String id = new_default_address.id;
		LogUtils.d("id::::::" + id);
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", LoginActivity.token);
		params.addBodyParameter("address_id", id);
		HttpUtils http = HttpClientProvider.getHttpUtils();
		http.send(HttpMethod.POST,
				ApiUrls.getDefaultApiUrl() + ApiUrls.setDefaultAddressPath,
				params, new DefaultAddressCallback(this));
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of throwing.
		return addresses != null ? addresses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return addresses != null ? addresses.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The row layout's own colours are captured only when a row is inflated. Every row uses
		// the same layout, so one saved pair serves all rows.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_address, null);
			nameColors = ((TextView) convertView.findViewById(R.id.tv_item_address_name)).getTextColors();
			detailColors = ((TextView) convertView.findViewById(R.id.tv_item_address_detail)).getTextColors();
		}
		ImageView selected = ViewFinder.findViewCached(
				convertView, R.id.iv_item_selected);
		ImageView edit = ViewFinder.findViewCached(convertView,
				R.id.iv_my_edit);
		TextView address_name = ViewFinder.findViewCached(
				convertView, R.id.tv_item_address_name);
		TextView address_detail = ViewFinder.findViewCached(
				convertView, R.id.tv_item_address_detail);
		RelativeLayout delete = ViewFinder.findViewCached(
				convertView, R.id.rl_item_delete);
		CustomerAddress address = addresses.get(position);
		String id = address.id;
		String addressName = address.customer_addressName;
		String addressDetail = address.customer_addressDetail;
		String status = address.status;
		address_name.setText(addressName);
		address_detail.setText(addressDetail);
		// The row shows whatever the bean's statusIcon currently displays; setDefaultAddress
		// switches those icons.
		selected.setImageDrawable(address.statusIcon.getDrawable());
		// A reused row may have been grayed for a status "1" address, so the layout colours are
		// restored before the switch.
		address_name.setTextColor(nameColors);
		address_detail.setTextColor(detailColors);
		// A null status throws NullPointerException here. Values other than "0", "1" and "2" keep
		// the restored colours and the copied icon.
		switch (status) {
		case "0":
			break;
		case "1":
			address_name.setTextColor(Color.GRAY);
			address_detail.setTextColor(Color.GRAY);
			break;
		case "2":
			selected.setImageResource(R.drawable.itemlist_button_on);
			break;
		}
		// New listeners are built on every bind, so a reused row never keeps the id or position of
		// the address it showed before.
		edit.setOnClickListener(new EditAddressListener(this, id, addressName,
				addressDetail));
		delete.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		delete.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}
}
