/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: one cached track point. */
package com.amap.api.col.cachesync;

/**
 * A cached track point with the service, terminal and track it belongs to. The id is given when
 * the record is stored.
 */
public class TrackRecord {

    private long id;
    private final long serviceId;
    private final long terminalId;
    private final long trackId;
    private final String trackName;
    private final double latitude;
    private final double longitude;
    private final long time;
    private final float accuracy;
    private final float speed;
    private final float direction;

    public TrackRecord(long serviceId, long terminalId, long trackId, String trackName, double latitude,
                       double longitude, long time, float accuracy, float speed, float direction) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
        this.trackId = trackId;
        this.trackName = trackName == null ? "" : trackName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.accuracy = accuracy;
        this.speed = speed;
        this.direction = direction;
    }

    /** Valid: a service, a terminal or track name, and a real coordinate. */
    public boolean isValid() {
        return serviceId > 0 && (terminalId > 0 || !trackName.isEmpty())
                && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 && !(latitude == 0 && longitude == 0);
    }

    public long getId() {
        return id;
    }

    void setId(long id) {
        this.id = id;
    }

    public long getServiceId() {
        return serviceId;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public long getTrackId() {
        return trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }
}
