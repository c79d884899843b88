/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): a line on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Line through two or more points, in one colour or one colour per segment.
 */
public final class Polyline extends Overlay {

    private volatile List<LatLng> points;
    private volatile int color = 0xff000000;
    private volatile int width = 5;
    private volatile boolean dottedLine;
    private volatile List<Integer> colorsValues;

    Polyline() {
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = PolylineOptions.checkPoints(points);
        changed(false);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed(false);
    }

    /** Width in pixels. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = Math.max(1, width);
        changed(false);
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        changed(false);
    }

    public void setColorsValues(List<Integer> colorsValues) {
        this.colorsValues = colorsValues == null ? null : new ArrayList<>(colorsValues);
        changed(false);
    }

    /** Colour of segment {@code i}. */
    int segmentColor(int i) {
        List<Integer> c = colorsValues;
        if (c == null || c.isEmpty()) {
            return color;
        }
        Integer v = c.get(Math.min(i, c.size() - 1));
        return v == null ? color : v;
    }
}
