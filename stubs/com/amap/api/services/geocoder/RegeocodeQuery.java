/* Stand-in for the AMap SDK (its geocoding needs AMap's servers): a reverse-geocoding query. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * The point to look up, the radius in metres for nearby places, and the coordinate type
 * ({@link GeocodeSearch#AMAP} or {@link GeocodeSearch#GPS}).
 */
public class RegeocodeQuery {

    private LatLonPoint point;
    private float radius;
    private String latLonType;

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
