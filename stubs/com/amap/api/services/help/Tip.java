/* Stand-in for the AMap SDK (its input tips need AMap's servers): one input suggestion. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * One input suggestion: name, district, address and point.
 */
public class Tip {

    private final String name;
    private final String district;
    private final String address;
    private final LatLonPoint point;

    public Tip(String name, String district, String address, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.point = point;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
