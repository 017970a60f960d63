/*
 * Chrome client for the recruitment web page. It replaces JavaScript alerts with the app's message
 * dialog, drives the activity's progress bar, and passes file-chooser requests to the activity.
 */
package com.renrabex.order;

import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renrabex.sz.dialog.DialogUtils;

class RecruitmentChromeClient
        extends WebChromeClient {

    final RecruitmentActivity activity;

    RecruitmentChromeClient(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DialogUtils.showMessageDialog(view.getContext(), message, new JsAlertCallback(this));
        // The alert is confirmed at once rather than when the dialog closes, so the page's script
        // resumes while the dialog is still showing. Returning true stops WebView from showing its
        // own alert.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(final WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
        this.activity.startFileChooser(callback);
        return true;
    }

}
