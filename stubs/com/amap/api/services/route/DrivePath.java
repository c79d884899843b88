/* Stand-in for the AMap SDK (its route planning needs AMap's servers): one driving path. */
package com.amap.api.services.route;

import java.util.List;

/**
 * A driving path: its steps, length in metres, duration in seconds and tolls in yuan.
 */
public class DrivePath {

    private final List<DriveStep> steps;
    private final float distance;
    private final long duration;
    private final float tolls;

    DrivePath(List<DriveStep> steps, float distance, long duration, float tolls) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
        this.tolls = tolls;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
