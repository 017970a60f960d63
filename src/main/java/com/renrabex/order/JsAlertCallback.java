/*
 * Dialog listener passed along with a page's JavaScript alert. Confirm and cancel both do nothing,
 * because the chrome client already confirms the alert.
 */
package com.renrabex.order;

import com.renrabex.sz.dialog.DialogActionListener;

class JsAlertCallback
        implements DialogActionListener
{

    final RecruitmentChromeClient chromeClient;

    JsAlertCallback(RecruitmentChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

}
