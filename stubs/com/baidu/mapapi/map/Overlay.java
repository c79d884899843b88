/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): something drawn on the map. */
package com.baidu.mapapi.map;

/**
 * Base of everything added with {@link BaiduMap#addOverlay}; {@link #remove()} takes it off the map.
 */
public abstract class Overlay {

    /** Map holding the overlay; null once removed. */
    volatile BaiduMap map;

    private volatile boolean removed;

    int zIndex;

    boolean visible = true;

    /** Takes the overlay off its map. */
    public void remove() {
        BaiduMap m = map;
        if (m != null) {
            m.removeOverlay(this);
        } else {
            markRemoved();
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    void markRemoved() {
        removed = true;
        map = null;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Asks the map view to redraw (and re-place info windows when {@code layout}). */
    void changed(boolean layout) {
        BaiduMap m = map;
        if (m != null) {
            m.refresh(layout);
        }
    }
}
