/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): line description. */
package com.baidu.mapapi.map;


import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a {@link Polyline}; at least two points are required.
 */
public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;
    private int color = 0xff000000;
    private int width = 5;
    private boolean dottedLine;
    private List<Integer> colorsValues;

    /** Throws IllegalArgumentException unless there are at least two non-null points. */
    static List<LatLng> checkPoints(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("a polyline needs at least 2 points");
        }
        for (LatLng p : points) {
            if (p == null) {
                throw new IllegalArgumentException("polyline points must not be null");
            }
        }
        return new ArrayList<>(points);
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = checkPoints(points);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** Width in pixels. */
    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (points == null) {
            throw new IllegalArgumentException("polyline points must be set");
        }
        Polyline p = fillCommon(new Polyline());
        p.setPoints(points);
        p.setColor(color);
        p.setWidth(width);
        p.setDottedLine(dottedLine);
        p.setColorsValues(colorsValues);
        return p;
    }
}
