// Stand-in for the WeChat SDK: makes the handle; it hands an intent's response (BaseResp extras) to the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        // Ignores context and appId, and never calls onReq as the SDK can.
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(BaseResp.EXTRA_TYPE)) return false;
                handler.onResp(new BaseResp(intent.getExtras()));
                return true;
            }
        };
    }
}
