/* Stand-in for the AMap SDK (its route planning needs AMap's servers): plans a straight line
 * from start to end and answers on the main looper. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Driving route search. The route is the straight line from start to end: one path with one
 * step whose polyline is the two points, its great-circle length, a duration at 30 km/h and no
 * tolls. Results reach the listener asynchronously on the main looper with code 1000.
 */
public class RouteSearch {

    /** Speed assumed for durations, in metres per second (30 km/h). */
    private static final double SPEED_METRES_PER_SECOND = 30000.0 / 3600.0;

    private static final int CODE_SUCCESS = 1000;

    private final Context context;
    private OnRouteSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RouteSearch(Context context) {
        this.context = context;
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Plans the route and reports a {@link DriveRouteResult} to the listener. */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        handler.post(() -> {
            DriveRouteResult result = calculateDriveRoute(query);
            if (l != null) {
                l.onDriveRouteSearched(result, CODE_SUCCESS);
            }
        });
    }

    /** Plans the route synchronously. */
    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        float distance = (float) PoiData.distance(from.getLatitude(), from.getLongitude(),
                to.getLatitude(), to.getLongitude());
        long duration = Math.round(distance / SPEED_METRES_PER_SECOND);
        List<LatLonPoint> line = new ArrayList<>();
        line.add(from.copy());
        line.add(to.copy());
        DriveStep step = new DriveStep(line, distance, duration);
        DrivePath path = new DrivePath(Collections.singletonList(step), distance, duration, 0f);
        return new DriveRouteResult(query, from.copy(), to.copy(), Collections.singletonList(path));
    }

    /** Start and end of a route. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** A driving route query: start/end, driving mode, waypoints, areas and road to avoid. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    /** Receives route results; only driving routes are planned by this stand-in. */
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }
}
