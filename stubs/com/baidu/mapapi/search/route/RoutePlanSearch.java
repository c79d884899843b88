/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): route planning without a road network. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPoiIndex;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Route planning without road data: a driving route is one straight step from start to end, its
 * length the great-circle distance and its duration that distance at 30 km/h. Results arrive on the
 * main thread.
 */
public class RoutePlanSearch {

    /** Assumed driving speed in metres per second (30 km/h). */
    private static final double SPEED = 30000.0 / 3600.0;

    private volatile OnGetRoutePlanResultListener listener;

    private volatile boolean destroyed;

    RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /**
     * Plans a driving route; false when the option is null or the search was destroyed. A start or
     * end without a location gives RESULT_NOT_FOUND.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        LatLng from = option.from == null ? null : option.from.getLocation();
        LatLng to = option.to == null ? null : option.to.getLocation();
        if (from == null || to == null) {
            result.notFound();
        } else {
            result.found(straightLine(from, to));
        }
        LocalPoiIndex.deliver(() -> {
            OnGetRoutePlanResultListener l = listener;
            if (!destroyed && l != null) {
                l.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    private static DrivingRouteLine straightLine(LatLng from, LatLng to) {
        int distance = (int) Math.round(DistanceUtil.getDistance(from, to));
        int duration = (int) Math.round(distance / SPEED);
        RouteNode start = RouteNode.location(from);
        start.setTitle("起点");
        RouteNode end = RouteNode.location(to);
        end.setTitle("终点");
        String heading = LocalPoiIndex.directionWord(from, to);

        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
        step.setEntrance(start);
        step.setExit(end);
        step.setWayPoints(new ArrayList<>(Arrays.asList(from, to)));
        step.setDistance(distance);
        step.setDuration(duration);
        step.setDirection((int) Math.round(LocalPoiIndex.bearing(from, to)) % 360);
        step.setInstructions(heading.isEmpty() ? "到达终点"
                : "从起点向" + heading + "行驶" + distance + "米到达终点");
        step.setTrafficList(new int[1]);

        DrivingRouteLine line = new DrivingRouteLine();
        line.setStarting(start);
        line.setTerminal(end);
        line.setTitle("起点-终点");
        line.setDistance(distance);
        line.setDuration(duration);
        line.setSteps(Collections.singletonList(step));
        return line;
    }
}
