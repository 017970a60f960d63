/*
 * Forwards a click on the view it is attached to into LoadingPage.retry().
 */
package com.renrabex.sz.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener{

    final LoadingPage page;

    RetryClickListener(LoadingPage page) {
        this.page = page;
    }


    @Override
    public void onClick(View view) {
        page.retry();
    }
}
