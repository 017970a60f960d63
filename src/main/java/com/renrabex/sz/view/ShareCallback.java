/*
 * Receives ShareSDK results for SharePopupWindow. Success and error are written to the log under
 * the tag "aa", the error entry carrying the action code and the message, and a cancel does
 * nothing.
 */
package com.renrabex.sz.view;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareCallback implements PlatformActionListener {

    final SharePopupWindow share;

    ShareCallback(SharePopupWindow share) {
        this.share = share;
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // 分享成功后，执行回调函数
        Log.i("aa","成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        Log.i("aa","出错：arg1:"+action+"arg2:"+error.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // 取消分享的执行回调函数
    }
}
