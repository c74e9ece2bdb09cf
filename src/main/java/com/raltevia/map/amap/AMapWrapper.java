/*
 * Wraps an AMap that may be null. Camera moves and markers are ignored without a map, while input
 * tips need only the application context. It keeps at most one marker of its own and removes it
 * before adding the next.
 */
package com.raltevia.map.amap;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.raltevia.library.common.AppVariables;

/**
 * 高德地图操作：移动镜头、显示标记、输入提示。没有地图（aMap 为 null）时只能用输入提示。
 */
public class AMapWrapper {

    /** 移动到某点时的缩放级别 */
    private static final float DEFAULT_ZOOM = 16;

    /**
     * May be null; each method that uses it checks for null first.
     */
    private final AMap aMap;
    /**
     * The marker last added by setMarkerOptions; null until one is added.
     */
    private Marker marker;

    private AMapWrapper(AMap aMap) {
        this.aMap = aMap;
    }

    public static AMapWrapper newInstance(AMap aMap) {
        return new AMapWrapper(aMap);
    }

    /** 镜头移动到该点 */
    public void animateLatlng(LatLng latLng, AMap.CancelableCallback callback) {
        if (aMap == null) {
            return;
        }
        // Always zooms to DEFAULT_ZOOM, whatever the current zoom. The callback reports when the
        // animation finishes or is cancelled.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM), callback);
    }

    /** 显示标记（替换上一个） */
    public void setMarkerOptions(MarkerOptions options) {
        if (aMap == null) {
            return;
        }
        if (marker != null) {
            marker.remove();
        }
        // Only this wrapper's own marker is replaced; markers added elsewhere stay.
        marker = aMap.addMarker(options);
    }

    /**
     * 输入提示
     *
     * @param keyword 关键字
     * @param city    城市，可为空
     */
    public void inputTips(String keyword, String city, Inputtips.InputtipsListener listener) {
        InputtipsQuery query = new InputtipsQuery(keyword, city);
        // Uses the app-wide context, so tips work without a map or an activity.
        Inputtips inputtips = new Inputtips(AppVariables.getInstance().getApplicationContext(), query);
        inputtips.setInputtipsListener(listener);
        inputtips.requestInputtipsAsyn();
    }
}
