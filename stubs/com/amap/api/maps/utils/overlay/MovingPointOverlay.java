/* Stand-in for the AMap SDK (its map is native code): moves a marker along a line. */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a marker along a list of points at constant speed over a total duration, turning it to
 * face the direction of travel. The marker is moved on the main looper every 50 ms.
 */
public class MovingPointOverlay {

    private static final long FRAME_MS = 50;

    private final AMap map;
    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private final List<Double> cumulative = new ArrayList<>();
    private long totalDurationMs = 10000;
    private long startTime;
    private boolean moving;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!moving) {
                return;
            }
            double fraction = Math.min(1.0, (SystemClock.uptimeMillis() - startTime) / (double) Math.max(1, totalDurationMs));
            moveTo(fraction);
            if (fraction >= 1.0) {
                moving = false;
            } else {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        this.map = map;
        this.marker = marker;
    }

    /** The moved marker. */
    public Marker getObject() {
        return marker;
    }

    /** Sets the line to move along and puts the marker on its first point. */
    public void setPoints(List<LatLng> newPoints) {
        stopMove();
        points.clear();
        cumulative.clear();
        if (newPoints == null) {
            return;
        }
        double total = 0;
        for (LatLng p : newPoints) {
            if (p == null) {
                continue;
            }
            if (!points.isEmpty()) {
                total += AMapUtils.calculateLineDistance(points.get(points.size() - 1), p);
            }
            points.add(p);
            cumulative.add(total);
        }
        if (!points.isEmpty() && marker != null) {
            marker.setPosition(points.get(0));
        }
    }

    /** Total duration of the movement in seconds. */
    public void setTotalDuration(int seconds) {
        this.totalDurationMs = Math.max(0, seconds) * 1000L;
    }

    public void startSmoothMove() {
        if (points.isEmpty() || marker == null) {
            return;
        }
        moving = true;
        startTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacks(frame);
    }

    public LatLng getPosition() {
        return marker != null ? marker.getPosition() : null;
    }

    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    public void removeMarker() {
        stopMove();
        if (marker != null) {
            marker.remove();
        }
    }

    public void destroy() {
        stopMove();
        points.clear();
        cumulative.clear();
    }

    private void moveTo(double fraction) {
        double total = cumulative.get(cumulative.size() - 1);
        if (points.size() == 1 || total <= 0) {
            marker.setPosition(points.get(points.size() - 1));
            return;
        }
        double target = total * fraction;
        int i = 1;
        while (i < points.size() - 1 && cumulative.get(i) < target) {
            i++;
        }
        LatLng a = points.get(i - 1);
        LatLng b = points.get(i);
        double segment = cumulative.get(i) - cumulative.get(i - 1);
        double t = segment > 0 ? (target - cumulative.get(i - 1)) / segment : 1.0;
        marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                a.longitude + (b.longitude - a.longitude) * t));
        double bearing = Math.toDegrees(Math.atan2(
                (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude)), b.latitude - a.latitude));
        marker.setRotateAngle((float) ((360.0 - bearing) % 360.0));
    }
}
