/*
 * Mirrors page load progress for the service range screen. Each update sets the progress bar, and
 * the bar is hidden once loading reaches 100; this class never shows it again.
 */
package com.renrabex.order;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ServiceRangeChromeClient
        extends WebChromeClient
{

    final ServiceRangeActivity activity;

    ServiceRangeChromeClient(ServiceRangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

}
