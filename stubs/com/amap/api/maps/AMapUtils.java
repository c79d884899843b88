/* Stand-in for the AMap SDK (its map is native code): geometry helpers. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Geometry helpers.
 */
public final class AMapUtils {

    private static final double EARTH_RADIUS_METRES = 6371000.0;

    private AMapUtils() {
    }

    /** Great-circle (haversine) distance between two points in metres; 0 if either is null. */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return 0f;
        }
        double phi1 = Math.toRadians(start.latitude);
        double phi2 = Math.toRadians(end.latitude);
        double dPhi = Math.toRadians(end.latitude - start.latitude);
        double dLambda = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return (float) (2 * EARTH_RADIUS_METRES * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
