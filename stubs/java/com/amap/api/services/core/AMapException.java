// A plain stand-in for AMap search (com.amap.api.services): the searches run on AMap's servers, which can't be had here, so each answers with no result.
package com.amap.api.services.core;

/** AMap's answer codes */
public final class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** the search server could not be reached */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1804;

    private AMapException() {
    }
}
