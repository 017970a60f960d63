/*
 * Mirrors the WebView's load progress onto the owning AboutUsActivity's progress bar, and hides
 * the bar once loading reaches 100.
 */
package com.renrabex.order;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutUsChromeClient extends WebChromeClient {

	final AboutUsActivity activity;

	AboutUsChromeClient(AboutUsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		// Only the exact value 100 hides the bar, and nothing in this class makes it visible
		// again.
		if (newProgress == 100)
			activity.progressBar.setVisibility(View.GONE);
		super.onProgressChanged(view, newProgress);
	}
}
