/* Stand-in for the AMap SDK (its map is native code): a line drawn on the map. */
package com.amap.api.maps.model;

import java.util.List;

/**
 * A polyline on the map, created by {@code AMap.addPolyline}; remove() takes it off the map.
 */
public final class Polyline {

    private final String id;
    private final PolylineOptions options;
    private final Runnable onChange;
    private boolean removed;

    /** Created by the map; onChange tells the map to redraw (and, after remove(), to drop it). */
    public Polyline(String id, PolylineOptions options, Runnable onChange) {
        this.id = id;
        this.options = new PolylineOptions(options);
        this.onChange = onChange;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        options.setPoints(points);
        changed();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void remove() {
        if (!removed) {
            removed = true;
            changed();
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
