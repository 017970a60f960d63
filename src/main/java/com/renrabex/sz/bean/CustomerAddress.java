/*
 * Address record from the API with every field as a string. statusIcon is transient, which Gson
 * skips by default, so the view reference never goes into or comes out of JSON.
 */
package com.renrabex.sz.bean;

import android.widget.ImageView;

public class CustomerAddress {
	public String id, customer_id, latitude, longitude, customer_addressName,
			customer_addressDetail, status;
	/** the row's default-address icon */
	public transient ImageView statusIcon;
}
