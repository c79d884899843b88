/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): geocode answer. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Location found for an address.
 */
public class GeoCodeResult extends SearchResult {

    private LatLng location;

    private String address;

    private String level;

    private int precise;

    GeoCodeResult() {
    }

    void fill(LatLng location, String address, String level, boolean precise) {
        this.location = location;
        this.address = address;
        this.level = level;
        this.precise = precise ? 1 : 0;
        setError(ERRORNO.NO_ERROR);
    }

    void notFound(String address) {
        this.address = address;
        setError(ERRORNO.RESULT_NOT_FOUND);
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
