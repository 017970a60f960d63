// Stand-in for ShareSDK: hands out the share targets by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    /**
     * Empty here; ShareSDK's own initSDK sets the SDK up.
     */
    public static void initSDK(Context context) {}

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (QQ.NAME.equals(name)) return new QQ();
        return null;
    }
}
