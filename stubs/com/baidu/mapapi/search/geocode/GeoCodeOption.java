/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): geocode request. */
package com.baidu.mapapi.search.geocode;

/**
 * Address (or place name) to locate, optionally limited to a city.
 */
public class GeoCodeOption {

    String city;

    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
