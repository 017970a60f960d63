/*
 * Timer task that opens the soft keyboard for the search box. The input method service is looked
 * up from the box's own context, and showSoftInput is called with no flags.
 */
package com.renrabex.order;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 输入法对话框显示
 */
class ShowKeyboardTask
        extends TimerTask {

    final SearchActivity activity;

    ShowKeyboardTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager =
                (InputMethodManager) this.activity.searchEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this.activity.searchEdit, 0);
    }

}
