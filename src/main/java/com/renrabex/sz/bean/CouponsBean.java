/*
 * Coupon record with every field kept as a string, including value and dates. It is Serializable
 * so it can be put in an Intent extra.
 */
package com.renrabex.sz.bean;

import java.io.Serializable;

public class CouponsBean implements Serializable {
	public String id, coupon_no, title, value, customer_id, start_date, expiry_date, status,
			create_time, create_by, update_time, update_by;
}
