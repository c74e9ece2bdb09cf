// A plain stand-in for AMap search (com.amap.api.services): the searches run on AMap's servers, which can't be had here, so each answers with no result.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

/**
 * Address to place (geocode) and place to address (regeocode). With AMap's servers out of reach,
 * the listener hears, on the main thread, an empty place list or an address with empty parts,
 * with the network error code.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener to = listener;
        if (to == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                to.onGeocodeSearched(new GeocodeResult(query, new ArrayList<GeocodeAddress>()),
                        AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener to = listener;
        if (to == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                to.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress("", "", "", "")),
                        AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }
        });
    }
}
