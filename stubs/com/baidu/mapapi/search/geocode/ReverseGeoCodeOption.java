/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): reverse geocode request. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Point to describe, with the radius (metres, default 1000) and page of nearby POIs to list.
 */
public class ReverseGeoCodeOption {

    LatLng location;

    int radius = 1000;

    int pageNum;

    int pageSize = 10;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}
