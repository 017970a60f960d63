/*
 * Backs a single-choice list of beauticians in BuyActivity, drawing each
 * GsonParseBean.Beautician's name and address into a shop_items row. setSelectedPosition stores
 * the chosen row and triggers a redraw. getView then gives that row the "on" icon and copies its
 * user name into BuyActivity's addressView. Rows are recycled through a ShopViewHolder kept in
 * each view's tag.
 */
package com.renrabex.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrabex.sz.bean.GsonParseBean;

import java.util.List;

class BeauticianAdapter extends BaseAdapter {
	/**
	 * This is a raw list, and getView casts every element to GsonParseBean.Beautician, so it must
	 * hold only that type.
	 */
	public List beauticians;
	public Context context;
	/**
	 * -1 matches no position, so every row shows the off icon until something is selected.
	 */
	public int selectedPosition = -1;
	final BuyActivity buyActivity;

	public BeauticianAdapter(BuyActivity buyactivity, Context context,
			List beauticians) {
		this.buyActivity = buyactivity;
		this.beauticians = beauticians;
		this.context = context;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public int getCount() {
		return beauticians.size();
	}

	public Object getItem(int position) {
		return beauticians.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_items, null);

			ShopViewHolder holder = new ShopViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.address_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.address_detail);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.shops_iv);

			convertView.setTag(holder);
		}

		GsonParseBean.Beautician beautician = (GsonParseBean.Beautician) beauticians
				.get(position);
		ShopViewHolder viewHolder = (ShopViewHolder) convertView.getTag();
		viewHolder.nameView.setText(beautician.user_name);
		viewHolder.addressView.setText(beautician.address);
		// BuyActivity's text is rewritten each time the selected row is bound, not only when it is
		// tapped.
		if (selectedPosition == position) {
			viewHolder.imageView.setImageResource(R.drawable.icon_payment_on_2x);
			buyActivity.addressView.setText(beautician.user_name);
		} else {
			viewHolder.imageView.setImageResource(R.drawable.icon_payment_off_2x);
		}

		return convertView;
	}
}
