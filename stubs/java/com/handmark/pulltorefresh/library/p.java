// Stand-in for PullToRefresh's PullToRefreshScrollView (obfuscated p): a PullToRefreshBase around a ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class p extends PullToRefreshBase<ScrollView> {
	public p(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}
}
