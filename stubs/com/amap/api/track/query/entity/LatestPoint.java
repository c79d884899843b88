/* Stand-in for the AMap SDK (its track service needs AMap's servers): a terminal's latest point. */
package com.amap.api.track.query.entity;

/**
 * The latest point of a terminal and the track it belongs to.
 */
public class LatestPoint {

    private final Point point;
    private final long trackId;

    public LatestPoint(Point point, long trackId) {
        this.point = point;
        this.trackId = trackId;
    }

    public Point getPoint() {
        return point;
    }

    public long getTrackId() {
        return trackId;
    }
}
