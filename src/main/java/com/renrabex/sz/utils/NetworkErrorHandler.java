/*
 * Logs an xUtils HttpException and shows a short Toast prefixed with actionName; the message
 * depends only on the exception code.
 */
package com.renrabex.sz.utils;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

public class NetworkErrorHandler {
    /**
     * 显示网络错误信息
     * @param context
     * @param e
     * @param url
     * @param actionName
     */
    public static void showHttpError(Context context, HttpException e, String url,
                               String actionName) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread; e must
        // not be null.
        int exceptionCode = e.getExceptionCode();
        LogUtils.d("请求失败::" + exceptionCode);
        LogUtils.d(e.getMessage());
        LogUtils.d("" + e.getExceptionCode());
        // Code 0 gets the check-your-network text. Any other code, for example 500, is shown as
        // 错误码：500 after the unknown-error text.
        if (exceptionCode == 0) {
            Toast.makeText(context, actionName + "，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context,
                    actionName + "，出现未知错误，错误码：" + exceptionCode, Toast.LENGTH_SHORT).show();
        }
    }
}
