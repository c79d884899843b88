/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): location layer style. */
package com.baidu.mapapi.map;

/**
 * How the location layer looks and whether the camera follows the location.
 */
public class MyLocationConfiguration {

    /**
     * Camera behaviour of the location layer.
     */
    public enum LocationMode {
        /** The camera stays where it is. */
        NORMAL,
        /** The camera centres on each new location. */
        FOLLOWING,
        /** The camera centres on each new location and turns with its direction. */
        COMPASS
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    /** Icon, or null for the built-in dot. */
    public final BitmapDescriptor customMarker;
    public final int accuracyCircleFillColor;
    public final int accuracyCircleStrokeColor;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this(mode, enableDirection, customMarker, 0x4d1a8cff, 0x801a8cff);
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.locationMode = mode == null ? LocationMode.NORMAL : mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
        this.accuracyCircleFillColor = accuracyCircleFillColor;
        this.accuracyCircleStrokeColor = accuracyCircleStrokeColor;
    }
}
