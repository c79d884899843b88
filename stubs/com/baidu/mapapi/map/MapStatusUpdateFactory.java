/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): camera change factory. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Creates {@link MapStatusUpdate}s for {@link BaiduMap#setMapStatus} and
 * {@link BaiduMap#animateMapStatus}.
 */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Moves the centre to {@code target}, keeping zoom and rotation. */
    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate((current, w, h) -> target == null ? current
                : new MapStatus(target, current.zoom, current.rotate, current.overlook));
    }

    /** Replaces the status; fields the builder left unset keep their current values. */
    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate((current, w, h) -> status == null ? current : status.mergeOnto(current));
    }

    /** Sets the zoom level. */
    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate((current, w, h) -> new MapStatus(current.target, zoom, current.rotate,
                current.overlook));
    }

    /** Centres on the bounds and picks the largest zoom at which they fit in the view. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate((current, w, h) -> bounds == null ? current
                : new MapStatus(bounds.getCenter(), Projection.zoomToFit(bounds, w, h), current.rotate,
                current.overlook));
    }
}
