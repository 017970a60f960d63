/*
 * Builds the screen in code: the "title" extra as text, a horizontal progress bar, and a WebView
 * below them that loads the "url" extra. The chrome client is handed this activity, and
 * progressBar is package-visible.
 */
package com.renrabex.order;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the page of the "url" extra in a WebView under the "title" extra, with a load progress bar.
 */
public class AboutUsActivity extends BaseActivity {
	ProgressBar progressBar;

	@Override
	protected void initViews() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(this);
		titleView.setText(getIntent().getStringExtra("title"));
		layout.addView(titleView);
		// The horizontal style gives a bar that shows an actual fill level, rather than a spinner.
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		// Page progress is reported as 0 to 100.
		progressBar.setMax(100);
		progressBar.setVisibility(View.VISIBLE);
		layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		WebView webView = new WebView(this);
		webView.setWebChromeClient(new AboutUsChromeClient(this));
		// A height of 0 with weight 1 lets the WebView take all the height the title and bar
		// leave.
		layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		// Loading starts only after the content view is set.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
