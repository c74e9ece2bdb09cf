// A plain stand-in for Umeng share and sign-in (com.umeng.socialize): no share or sign-in app is installed here, so each share or sign-in answers cancelled.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** the app keys of each platform; kept only, as no platform service is reached */
public final class PlatformConfig {

    private static final Map<String, String[]> KEYS = new HashMap<>();

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        KEYS.put("sina", new String[]{appKey, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }
}
