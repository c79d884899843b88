/* Stand-in for the AMap SDK (its positioning needs AMap's servers): the location callback. */
package com.amap.api.location;

/**
 * Receives location fixes from an {@link AMapLocationClient}.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
