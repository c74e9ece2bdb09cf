/*
 * Starts AMap geocoding searches: one turns a coordinate into an address, the other turns an
 * address into coordinates. Each call builds a new GeocodeSearch, attaches the caller's listener
 * and runs the query asynchronously, so results arrive only through that listener.
 */
package com.raltevia.map.amap;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * 高德地理编码
 */
public class AMapUtil {

    /** 逆地理编码的搜索半径（米） */
    private static final float REGEOCODE_RADIUS = 200;

    /**
     * 坐标 → 地址，结果回调 onRegeocodeSearched
     */
    public static void getAddressFromLatlng(Context context, LatLng latLng,
                                            GeocodeSearch.OnGeocodeSearchListener listener) {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(listener);
        // The map package's LatLng is converted to the search package's LatLonPoint, and
        // GeocodeSearch.AMAP marks the point as AMap coordinates. A null latLng throws here.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude),
                REGEOCODE_RADIUS, GeocodeSearch.AMAP);
        search.getFromLocationAsyn(query);
    }

    /**
     * 地址 → 坐标，结果回调 onGeocodeSearched
     *
     * @param city 城市名，可为空（全国搜索）
     */
    public static void getLatlngFromAddress(Context context, String address, String city,
                                            GeocodeSearch.OnGeocodeSearchListener listener) {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(listener);
        // A fresh search object per call means concurrent calls share no state.
        GeocodeQuery query = new GeocodeQuery(address, city);
        search.getFromLocationNameAsyn(query);
    }
}
