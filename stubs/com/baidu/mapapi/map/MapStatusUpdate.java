/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): a camera change. */
package com.baidu.mapapi.map;

/**
 * A change of camera made by {@link MapStatusUpdateFactory}; the map applies it to its current
 * status and view size.
 */
public final class MapStatusUpdate {

    /** Turns the current status (and view size in pixels) into the new one. */
    interface Transform {
        MapStatus apply(MapStatus current, int width, int height);
    }

    private final Transform transform;

    MapStatusUpdate(Transform transform) {
        this.transform = transform;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        return transform.apply(current, width, height);
    }
}
