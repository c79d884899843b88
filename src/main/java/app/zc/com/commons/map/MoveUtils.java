package app.zc.com.commons.map;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooth marker movement along track points. startMove plays a batch of points over a given time,
 * splitting it between the segments by their length, and reports every frame's position and
 * heading to the CallBack on the main thread. The caller moves and turns its own marker there.
 */
public class MoveUtils {

    /**
     * About 60 frames a second.
     */
    private static final long FRAME_INTERVAL = 16;

    public interface CallBack {
        /**
         * @param latLng    position for this frame
         * @param direction heading in degrees clockwise from north, 0 to 360
         */
        void onSetLatLng(LatLng latLng, float direction);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallBack callBack;

    /**
     * Points still to be played, the first being the start of the current segment.
     */
    private final List<LatLng> points = new ArrayList<>();
    private final List<Long> segmentDurations = new ArrayList<>();

    private long segmentStartTime;
    private float direction = 0;
    private boolean moving = false;
    private LatLng lastPosition;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Plays the points over duration milliseconds. The list is copied, so the caller may clear it
     * right after. With replace set, a movement still running stops and this one starts from the
     * marker's current position; otherwise the points are played after the ones still queued.
     */
    public void startMove(List<LatLng> track, long duration, boolean replace) {
        if (track == null || track.isEmpty()) {
            return;
        }
        List<LatLng> batch = new ArrayList<>(track);
        if (replace) {
            stopMove();
            if (lastPosition != null) {
                batch.add(0, lastPosition);
            }
            points.clear();
            segmentDurations.clear();
            points.addAll(batch);
        } else {
            if (points.isEmpty() && lastPosition != null) {
                points.add(lastPosition);
            }
            points.addAll(batch);
        }
        planDurations(duration);
        if (!moving) {
            moving = true;
            segmentStartTime = SystemClock.uptimeMillis();
            handler.post(frame);
        }
    }

    /**
     * Stops at the current position; queued points are dropped.
     */
    public void stopMove() {
        handler.removeCallbacks(frame);
        moving = false;
        points.clear();
        segmentDurations.clear();
    }

    /**
     * Adds one duration per new segment: the segments of the batch, plus the joint from the
     * previous point when the batch was appended to earlier points.
     */
    private void planDurations(long duration) {
        int newSegments = points.size() - 1 - segmentDurations.size();
        if (newSegments <= 0) {
            return;
        }
        int firstNew = points.size() - 1 - newSegments;
        double totalLength = 0;
        for (int i = firstNew; i < points.size() - 1; i++) {
            totalLength += distance(points.get(i), points.get(i + 1));
        }
        for (int i = firstNew; i < points.size() - 1; i++) {
            long segment = totalLength > 0
                    ? Math.round(duration * distance(points.get(i), points.get(i + 1)) / totalLength)
                    : duration / newSegments;
            segmentDurations.add(Math.max(segment, 0));
        }
    }

    private void step() {
        if (points.size() < 2 || segmentDurations.isEmpty()) {
            // Nothing left, or a single point: jump there and stop.
            if (points.size() == 1) {
                deliver(points.get(0));
            }
            points.clear();
            segmentDurations.clear();
            moving = false;
            return;
        }
        LatLng from = points.get(0);
        LatLng to = points.get(1);
        long segmentDuration = segmentDurations.get(0);
        if (distance(from, to) > 0) {
            direction = bearing(from, to);
        }
        long elapsed = SystemClock.uptimeMillis() - segmentStartTime;
        if (segmentDuration <= 0 || elapsed >= segmentDuration) {
            deliver(to);
            points.remove(0);
            segmentDurations.remove(0);
            segmentStartTime += segmentDuration;
            step();
            return;
        } else {
            double fraction = (double) elapsed / segmentDuration;
            deliver(new LatLng(from.latitude + (to.latitude - from.latitude) * fraction,
                    from.longitude + (to.longitude - from.longitude) * fraction));
        }
        handler.postDelayed(frame, FRAME_INTERVAL);
    }

    private void deliver(LatLng position) {
        lastPosition = position;
        if (callBack != null) {
            callBack.onSetLatLng(position, direction);
        }
    }

    /**
     * Heading from one point to the next, in degrees clockwise from north.
     */
    private static float bearing(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double deltaLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(deltaLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(deltaLng);
        double degrees = Math.toDegrees(Math.atan2(y, x));
        return (float) ((degrees + 360) % 360);
    }

    /**
     * Relative length of a segment, enough to share the time between segments.
     */
    private static double distance(LatLng a, LatLng b) {
        double meanLat = Math.toRadians((a.latitude + b.latitude) / 2);
        double dx = (b.longitude - a.longitude) * Math.cos(meanLat);
        double dy = b.latitude - a.latitude;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
