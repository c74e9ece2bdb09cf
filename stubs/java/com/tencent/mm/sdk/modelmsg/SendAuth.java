// A plain stand-in for the old WeChat SDK (com.tencent.mm.sdk): WeChat sign-in needs the WeChat app, which is not installed here.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

    private SendAuth() {
    }

    /** a sign-in request: the asked scope and a state echoed back */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
