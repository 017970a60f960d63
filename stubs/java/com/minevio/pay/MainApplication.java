// Stand-in for the payment SDK's shared state: the current trade and the trade types.
package com.minevio.pay;

public final class MainApplication {
    /** Trade types (Alipay, WeChat), also the payType of their results (WeChat's entry reports 3). */
    public static final int TRADE_TYPE_ALIPAY = 1, TRADE_TYPE_WECHAT = 3;

    public static String appId, accessToken, orderNo;
}
