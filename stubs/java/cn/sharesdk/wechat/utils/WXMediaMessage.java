// Stand-in for ShareSDK's WeChat utilities: a message from WeChat and what it carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public interface IMediaObject {}

    public IMediaObject mediaObject;
}
