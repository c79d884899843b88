/* Stand-in for the AMap SDK (its geocoding needs AMap's servers): an area of interest. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * An area of interest (a campus, park, estate ...) with its id, name, ad code and centre.
 */
public class AoiItem {

    private final String aoiId;
    private final String aoiName;
    private final String adCode;
    private final LatLonPoint aoiCenterPoint;

    public AoiItem(String aoiId, String aoiName, String adCode, LatLonPoint aoiCenterPoint) {
        this.aoiId = aoiId;
        this.aoiName = aoiName;
        this.adCode = adCode;
        this.aoiCenterPoint = aoiCenterPoint;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAdCode() {
        return adCode;
    }
}
