/*
 * Only the height spec is replaced; the width is measured as usual.
 */
package com.renrabex.sz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView inside a ScrollView: measured at its full height, so the ScrollView scrolls it.
 */
public class ListViewOnScrollView extends ListView {

	public ListViewOnScrollView(Context context) {
		super(context);
	}

	public ListViewOnScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size bits;
		// with AT_MOST, ListView adds up the heights of all its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
