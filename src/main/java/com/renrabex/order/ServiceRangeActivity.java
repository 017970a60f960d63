/*
 * Shows a page in a WebView, taking the address from the url extra of the starting intent.
 * ServiceRangeChromeClient feeds the progress bar, and the back button closes the screen.
 */
package com.renrabex.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ServiceRangeActivity extends BaseActivity implements
		android.view.View.OnClickListener{
	private ImageView backButton;
	ProgressBar progressBar;
	private WebView webView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_service_range);
		backButton = (ImageView) findViewById(R.id.iv_service_range_goback);
        progressBar = (ProgressBar) findViewById(R.id.pb_service_range);
		webView = (WebView)findViewById(R.id.wv_service_range);
		// A range of 0 to 100 matches the progress values that WebChromeClient reports.
		progressBar.setMax(100);
		progressBar.setVisibility(View.VISIBLE);
	}

	public void initWebView() {
		webView.setWebChromeClient(new ServiceRangeChromeClient(this));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_service_range_goback:
			this.finish();
			break;
		}
	}
		
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initView must run before initWebView and the listener setup, because both use the views
		// it finds.
		initView();
		initWebView();

		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		webView.loadUrl(url);
	}

}
