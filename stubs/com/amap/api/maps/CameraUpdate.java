/* Stand-in for the AMap SDK (its map is native code): a change of the map camera. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * A camera change made by {@link CameraUpdateFactory} and applied by AMap.moveCamera or
 * AMap.animateCamera.
 */
public final class CameraUpdate {

    /** Computes the new camera from the current one and the map view size in pixels. */
    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height, float tileSize);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float tileSize) {
        return change.apply(current, width, height, tileSize);
    }
}
