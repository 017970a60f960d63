/*
 * Holds one listing row's values, all as strings, including numeric ones such as rating and
 * average_price.
 */
package com.renrabex.sz.bean;

/**
 * 美容师 / 店铺
 */
public class RecruitmentBean {
	public String user_id, user_name, photo, rating, beautician_total_ordered, average_price;
}
