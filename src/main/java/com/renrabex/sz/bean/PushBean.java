/*
 * Carries a push message's title and body text as two public string fields, with no checks.
 */
package com.renrabex.sz.bean;

public class PushBean {
	public String title, content;
}
