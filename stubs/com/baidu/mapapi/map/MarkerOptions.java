/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): marker description. */
package com.baidu.mapapi.map;


import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * Describes a {@link Marker}; position and an icon (or icons) are required.
 */
public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private ArrayList<BitmapDescriptor> icons;
    private int period = 20;
    private float anchorX = 0.5f;
    private float anchorY = 1f;
    private float rotate;
    private boolean flat;
    private float alpha = 1f;
    private String title;
    private InfoWindow infoWindow;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Frame icons shown in turn. */
    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        return this;
    }

    /** Frames each icon of {@link #icons} stays (one frame = 16 ms). */
    public MarkerOptions period(int period) {
        this.period = Math.max(1, period);
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    /** Rotation in degrees, counter-clockwise. */
    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    /** Info window shown with the marker and following it. */
    public MarkerOptions infoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (position == null) {
            throw new IllegalArgumentException("marker position must be set");
        }
        if (icon == null && (icons == null || icons.isEmpty())) {
            throw new IllegalArgumentException("marker icon must be set");
        }
        Marker m = fillCommon(new Marker());
        m.setPosition(position);
        if (icons != null && !icons.isEmpty()) {
            m.setIcons(icons);
        } else {
            m.setIcon(icon);
        }
        m.setPeriod(period);
        m.setAnchor(anchorX, anchorY);
        m.setRotate(rotate);
        m.setFlat(flat);
        m.setAlpha(alpha);
        m.setTitle(title);
        if (infoWindow != null) {
            m.showInfoWindow(infoWindow);
        }
        return m;
    }
}
