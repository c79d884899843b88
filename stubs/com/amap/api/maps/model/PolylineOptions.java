/* Stand-in for the AMap SDK (its map is native code): polyline settings. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a polyline: points, width in pixels, colour, texture, geodesic and visible flags.
 */
public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xFF1E90FF;
    private BitmapDescriptor customTexture;
    private boolean geodesic;
    private boolean visible = true;

    public PolylineOptions() {
    }

    /** A copy of the given options. */
    PolylineOptions(PolylineOptions o) {
        points.addAll(o.points);
        width = o.width;
        color = o.color;
        customTexture = o.customTexture;
        geodesic = o.geodesic;
        visible = o.visible;
    }

    /** Replaces the points. */
    public void setPoints(List<LatLng> points) {
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public BitmapDescriptor getCustomTexture() {
        return customTexture;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }
}
