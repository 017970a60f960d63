// Stand-in for ShareSDK's WeChat utilities: an app-extend message's content.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
