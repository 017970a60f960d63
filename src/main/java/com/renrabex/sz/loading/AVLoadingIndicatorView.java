/*
 * Adds nothing to ProgressBar: both constructors pass straight through, so layout attributes and
 * drawing work exactly as for a ProgressBar.
 */
package com.renrabex.sz.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中 indicator, shown and hidden with setVisibility.
 */
public class AVLoadingIndicatorView extends ProgressBar {

	public AVLoadingIndicatorView(Context context) {
		super(context);
	}

	public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
