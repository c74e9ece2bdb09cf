// A plain stand-in for the old WeChat SDK (com.tencent.mm.sdk): WeChat sign-in needs the WeChat app, which is not installed here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    /** true when the request reached the WeChat app */
    boolean sendReq(BaseReq req);
}
