// A plain stand-in for the AMap 2D map (com.amap.api.maps2d): map tiles come from AMap's servers, which can't be had here, so the map is a blank view keeping the camera and markers.
package com.amap.api.maps2d.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
