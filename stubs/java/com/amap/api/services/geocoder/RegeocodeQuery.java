// A plain stand-in for AMap search (com.amap.api.services): the searches run on AMap's servers, which can't be had here, so each answers with no result.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** find the address of a point, within radius metres; latLonType is GeocodeSearch.AMAP or GPS */
public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }

    public String getLatLonType() {
        return latLonType;
    }
}
