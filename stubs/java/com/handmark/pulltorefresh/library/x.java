// Stand-in for PullToRefresh's R.dimen (obfuscated x); the app's 10dp padding stands in.
package com.handmark.pulltorefresh.library;

public final class x {
	public static final int indicator_internal_padding = com.renrabex.order.R.dimen.padding10;
}
