/* Stand-in for the AMap SDK (its map is native code): the overlay of a marker moved along a line. */
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * Holds the moved marker; the app only reads it and removes it.
 */
public class MovingPointOverlay {

    private final AMap map;
    private final Marker marker;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.map = map;
        this.marker = marker;
    }

    /** The moved marker. */
    public Marker getObject() {
        return marker;
    }

    public void removeMarker() {
        if (marker != null) {
            marker.remove();
        }
    }

    public void destroy() {
    }
}
