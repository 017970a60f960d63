// Stand-in for the WeChat SDK: WeChat's response, as carried by the intent that starts an entry activity.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Concrete here, while in the SDK BaseResp is abstract and each response subclass supplies
 * getType.
 */
public class BaseResp {
    /** Intent extras: the response type (5 = pay) and its error code (0 = success). */
    public static final String EXTRA_TYPE = "wx_resp_type", EXTRA_ERR_CODE = "wx_resp_err_code";

    private final int type;
    public int errCode;

    public BaseResp(Bundle extras) {
        type = extras.getInt(EXTRA_TYPE);
        errCode = extras.getInt(EXTRA_ERR_CODE);
    }

    public int getType() { return type; }
}
