/*
 * Shows an AlertDialog whose window content is replaced by a layout resource. findView() calls
 * show() first when no window exists yet.
 */
package com.renrabex.sz.view;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 对话框帮助类
 */
public class DialogHelper {

    private android.app.AlertDialog.Builder builder;
    private android.app.AlertDialog dialog;
    private int layoutRes;
    private Window window;

    public DialogHelper(Context context, int layoutRes) {
        this.builder =new android.app.AlertDialog.Builder(context);
        this.layoutRes = layoutRes;
    }


    public View findView(int id){
        if(window == null){
            show();
        }
        return window .findViewById(id);
    }

    /**
     * Each call creates and shows a new dialog and overwrites the dialog field, so dismiss() only
     * closes the most recent one.
     */
    public Window show() {
        dialog = builder.create();
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(layoutRes);
        return window;
    }

    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
