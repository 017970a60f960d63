/*
 * Keeps navigation in the share screen's WebView by loading every requested URL itself and
 * returning true.
 */
package com.renrabex.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShareWebViewClient
        extends WebViewClient {

    final ShareToFriendsActivity activity;

    ShareWebViewClient(ShareToFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
