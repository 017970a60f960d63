/*
 * Filter and sort choices passed between screens as one Serializable object; only the two sort
 * fields can change after construction.
 */
package com.renrabex.sz.bean;

import java.io.Serializable;

/**
 * 筛选条件; price_from -1 = no price filter
 */
public class Screening implements Serializable {
	private String booking_date, booking_time, order_by, order, rating;
	private int price_from = -1, price_to;

	public Screening() {
	}

	/**
	 * Arguments come as (price_to, price_from), the reverse of the field order; the no-argument
	 * constructor leaves price_to at 0.
	 */
	public Screening(int price_to, int price_from) {
		this.price_to = price_to;
		this.price_from = price_from;
	}

	/**
	 * booking_date, booking_time and rating have no setter here, so an instance built by either
	 * constructor reports them as null.
	 */
	public String getBooking_date() {
		return booking_date;
	}

	public String getBooking_time() {
		return booking_time;
	}

	public int getPrice_from() {
		return price_from;
	}

	public int getPrice_to() {
		return price_to;
	}

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getRating() {
		return rating;
	}
}
