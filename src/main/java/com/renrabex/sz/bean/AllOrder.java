/*
 * Gson target for an order list answer: a result list of order details with fields named like the
 * JSON keys.
 */
package com.renrabex.sz.bean;

import java.util.List;

/**
 * 订单列表
 */
public class AllOrder {
	public List<orderdetail> result;

	public static class orderdetail {
		public int id, beautician_id, item_id, beautician_item_id, group_id, order_status, rating;
		/**
		 * The totals are boxed and stay null when the key is missing. discount_total is a
		 * primitive and defaults to 0.
		 */
		public Double total, grand_total;
		public double discount_total;
		public String booking_time, booking_address, beautician, beautician_photo, beautician_item,
				item_photo, coupon_id, insurance_name, insurance_id_number;
	}
}
