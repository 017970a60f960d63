// Stand-in for the WeChat SDK: a request from WeChat (none is made here).
package com.tencent.mm.sdk.modelbase;

/**
 * Empty, unlike the SDK's BaseReq with its fields and abstract getType.
 */
public abstract class BaseReq {}
