// A plain stand-in for the AMap 2D map (com.amap.api.maps2d): map tiles come from AMap's servers, which can't be had here, so the map is a blank view keeping the camera and markers.
package com.amap.api.maps2d.model;

import java.util.List;

/** a marker put on the map; remove() takes it off again */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> onMap;

    public Marker(MarkerOptions options, List<Marker> onMap) {
        this.options = options;
        this.onMap = onMap;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void remove() {
        onMap.remove(this);
    }
}
