/*
 * Keeps the views of one order list row, so they are looked up once and reused. The adapter
 * reference gives the row's listeners access to the adapter's list and methods.
 */
package com.renrabex.sz.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 订单列表视图容器
 */
class OrderViewHolder {
	public TextView insuranceName, insuranceIdNumber, couponId, discountTotal, rating, orderId,
			itemId2, itemId, beauticianId, bookingTime, bookingAddress, beauticianItem, beautician,
			total, grandTotal, orderStatus, addressLabel, beauteType, productLabel, priceLabel, timeLabel,
			beauticianLabel, paidLabel, beauticianPhoto, currencySign;
	public ImageView itemPhoto, statusPhoto;
	public Button cancelOrderButton, payButton;
	public RelativeLayout bodyLayout, headerLayout;
	/**
	 * The back-reference is set once at construction and never changes.
	 */
	final OrderListAdapter adapter;

	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
