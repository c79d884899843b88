/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): gesture switches. */
package com.baidu.mapapi.map;

/**
 * Gesture and control switches of a map; the map view reads the scroll and zoom ones when
 * handling touches.
 */
public final class UiSettings {

    private volatile boolean rotateGestures = true;
    private volatile boolean compass = true;
    private volatile boolean overlookingGestures = true;
    private volatile boolean scrollGestures = true;
    private volatile boolean zoomGestures = true;
    private volatile boolean enlargeCenterWithDoubleClick = false;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGestures;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }

    /** When on, a double tap zooms in around the view centre instead of the tapped point. */
    public void setEnlargeCenterWithDoubleClickEnable(boolean enabled) {
        enlargeCenterWithDoubleClick = enabled;
    }

    public boolean isEnlargeCenterWithDoubleClickEnable() {
        return enlargeCenterWithDoubleClick;
    }
}
