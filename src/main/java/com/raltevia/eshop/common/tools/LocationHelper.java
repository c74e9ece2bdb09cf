/*
 * Supplies the device's last known latitude and longitude as strings without requesting a new fix.
 * Each getter checks every enabled location provider, keeps the most recent cached fix by
 * timestamp, and formats one coordinate. It returns an empty string when there is no fix, no
 * location service or no permission.
 */
package com.raltevia.eshop.common.tools;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.raltevia.library.common.AppVariables;

/**
 * 当前位置：取系统最近一次定位，没有定位时返回空串
 */
public class LocationHelper {

    private static LocationHelper instance;

    private LocationHelper() {
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    private Location getLastLocation() {
        Context context = AppVariables.getInstance().getApplicationContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, so a fix from a disabled provider
            // is ignored even if it is newer.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newest fix by getTime wins; on equal times the provider listed first is
                // kept.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // 没有定位权限
            return null;
        }
        return best;
    }

    /** 纬度 */
    public String getLatString() {
        Location location = getLastLocation();
        // Double.toString does not depend on locale, so the text always uses a dot as the decimal
        // separator.
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    /** 经度 */
    public String getLongString() {
        Location location = getLastLocation();
        return location == null ? "" : String.valueOf(location.getLongitude());
    }
}
