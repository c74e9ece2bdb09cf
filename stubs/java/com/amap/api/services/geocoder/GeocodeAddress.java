// A plain stand-in for AMap search (com.amap.api.services): the searches run on AMap's servers, which can't be had here, so each answers with no result.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** a place found for an address */
public class GeocodeAddress {
    private final LatLonPoint latLonPoint;
    private final String formatAddress;

    public GeocodeAddress(LatLonPoint latLonPoint, String formatAddress) {
        this.latLonPoint = latLonPoint;
        this.formatAddress = formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
