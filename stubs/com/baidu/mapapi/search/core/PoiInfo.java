/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): one point of interest. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A point of interest. {@link #distance} (metres) and {@link #direction} (e.g. "东北") are
 * relative to the point the search was made around, when there was one.
 */
public class PoiInfo {

    public String name;
    public String uid;
    public String address;
    public String province;
    public String city;
    /** District. */
    public String area;
    public String adCode;
    /** Category, e.g. "交通设施". */
    public String tag;
    public String phoneNum;
    public LatLng location;
    /** Compass direction from the search point, or "" when none. */
    public String direction;
    /** Metres from the search point, or 0 when none. */
    public int distance;

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return "PoiInfo: name = " + name + "; address = " + address + "; city = " + city + "; location = "
                + location + "; distance = " + distance;
    }
}
