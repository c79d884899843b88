package app.zc.com.commons.map;

import android.graphics.Color;

import app.zc.com.commons.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route on a Baidu map: the path as a polyline and start and end markers. Call
 * setData, then addToMap; zoomToSpan fits the camera to the route and removeFromMap clears it.
 */
public class DrivingRouteOverlay {

    private static final int LINE_WIDTH = 12;
    private static final int LINE_COLOR = Color.argb(230, 58, 133, 242);

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;
    private final List<Overlay> overlays = new ArrayList<>();
    private int lineColor = LINE_COLOR;
    private int lineWidth = LINE_WIDTH;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Replaces whatever this overlay drew before with the current route. Does nothing without a
     * map or route data.
     */
    public void addToMap() {
        if (baiduMap == null || routeLine == null) {
            return;
        }
        removeFromMap();
        for (OverlayOptions options : getOverlayOptions()) {
            Overlay overlay = baiduMap.addOverlay(options);
            if (overlay != null) {
                overlays.add(overlay);
            }
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * Moves the camera so the whole route is in view.
     */
    public void zoomToSpan() {
        if (baiduMap == null) {
            return;
        }
        List<LatLng> points = getRoutePoints();
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    private List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = getRoutePoints();
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(lineWidth).color(lineColor).zIndex(0));
        }
        LatLng start = nodeLocation(routeLine.getStarting());
        if (start == null && !points.isEmpty()) {
            start = points.get(0);
        }
        LatLng end = nodeLocation(routeLine.getTerminal());
        if (end == null && !points.isEmpty()) {
            end = points.get(points.size() - 1);
        }
        if (start != null) {
            options.add(new MarkerOptions().position(start).zIndex(10)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.res_marker_start_location)));
        }
        if (end != null) {
            options.add(new MarkerOptions().position(end).zIndex(10)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.res_marker_end_location)));
        }
        return options;
    }

    /**
     * Every way point of every step, in order, with repeated joints between steps dropped.
     */
    private List<LatLng> getRoutePoints() {
        List<LatLng> points = new ArrayList<>();
        if (routeLine == null || routeLine.getAllStep() == null) {
            return points;
        }
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            List<LatLng> wayPoints = step.getWayPoints();
            if (wayPoints == null) {
                continue;
            }
            for (LatLng point : wayPoints) {
                if (points.isEmpty() || !samePoint(points.get(points.size() - 1), point)) {
                    points.add(point);
                }
            }
        }
        return points;
    }

    private static LatLng nodeLocation(RouteNode node) {
        return node == null ? null : node.getLocation();
    }

    private static boolean samePoint(LatLng a, LatLng b) {
        return a.latitude == b.latitude && a.longitude == b.longitude;
    }
}
