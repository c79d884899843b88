/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): a view pinned to the map. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A view shown over the map at a coordinate: centred horizontally and vertically on the point,
 * moved up by {@code yOffset} pixels. Shown with {@link BaiduMap#showInfoWindow} or attached to a
 * marker (then it follows the marker).
 */
public class InfoWindow {

    View view;

    LatLng position;

    int yOffset;

    /** Marker the window is attached to, or null. */
    Marker owner;

    /**
     * @param view    the view to show
     * @param position where to show it
     * @param yOffset pixels to move it up (negative moves down)
     */
    public InfoWindow(View view, LatLng position, int yOffset) {
        if (view == null || position == null) {
            throw new IllegalArgumentException("view and position must not be null");
        }
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position != null) {
            this.position = position;
            notifyMap();
        }
    }

    private void notifyMap() {
        if (owner != null && owner.map != null) {
            owner.map.refresh(true);
        }
    }
}
