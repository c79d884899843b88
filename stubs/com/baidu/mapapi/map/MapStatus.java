/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): camera state of a map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Immutable camera state: centre point, zoom level, rotation and overlook angle.
 */
public final class MapStatus {

    /** Centre of the view. */
    public final LatLng target;

    /** Zoom level (4..21; each level doubles the scale). */
    public final float zoom;

    /** Map rotation in degrees, counter-clockwise. */
    public final float rotate;

    /** Overlook (tilt) angle in degrees, 0 or negative. */
    public final float overlook;

    MapStatus(LatLng target, float zoom, float rotate, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
    }

    @Override
    public String toString() {
        return "target: " + target + "; zoom: " + zoom + "; rotate: " + rotate + "; overlook: " + overlook;
    }

    /**
     * Builds a status; unset fields keep the values of the status given to the constructor, or
     * the map's values when applied through {@link MapStatusUpdateFactory#newMapStatus}.
     */
    public static final class Builder {

        private LatLng target;
        private float zoom = Float.NaN;
        private float rotate = Float.NaN;
        private float overlook = Float.NaN;

        public Builder() {
        }

        public Builder(MapStatus status) {
            if (status != null) {
                target = status.target;
                zoom = status.zoom;
                rotate = status.rotate;
                overlook = status.overlook;
            }
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook);
        }
    }

    /** Fills fields left unset (null / NaN) from {@code base}. */
    MapStatus mergeOnto(MapStatus base) {
        return new MapStatus(target != null ? target : base.target,
                Float.isNaN(zoom) ? base.zoom : zoom,
                Float.isNaN(rotate) ? base.rotate : rotate,
                Float.isNaN(overlook) ? base.overlook : overlook);
    }
}
