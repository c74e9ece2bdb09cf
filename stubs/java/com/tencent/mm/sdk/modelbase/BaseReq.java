// A plain stand-in for the old WeChat SDK (com.tencent.mm.sdk): WeChat sign-in needs the WeChat app, which is not installed here.
package com.tencent.mm.sdk.modelbase;

/** a request handed to the WeChat app */
public abstract class BaseReq {
}
