/*
 * Keeps link navigation inside the recruitment WebView by loading every requested URL itself.
 * After each page finishes, it calls the page's javacalljs JavaScript function.
 */
package com.renrabex.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RecruitmentWebViewClient
        extends WebViewClient {

    final RecruitmentActivity activity;

    RecruitmentWebViewClient(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.loadUrl("javascript:javacalljs()");
    }

}
