/* Stand-in for the AMap SDK (its track service needs AMap's servers): a track point. */
package com.amap.api.track.query.entity;

/**
 * A gathered track point: latitude, longitude (GCJ-02), time in milliseconds, accuracy in metres,
 * speed in km/h and direction in degrees.
 */
public class Point {

    private final double lat;
    private final double lng;
    private final long time;
    private final float accuracy;
    private final float speed;
    private final float direction;

    public Point(double lat, double lng, long time, float accuracy, float speed, float direction) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
        this.accuracy = accuracy;
        this.speed = speed;
        this.direction = direction;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return lat + "," + lng + "@" + time;
    }
}
