/* Stand-in for the AMap SDK (its route planning needs AMap's servers): a driving route result. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * The driving paths found for a query, with its start and target points.
 */
public class DriveRouteResult {

    private final RouteSearch.DriveRouteQuery query;
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<DrivePath> paths;

    DriveRouteResult(RouteSearch.DriveRouteQuery query, LatLonPoint startPos, LatLonPoint targetPos,
                     List<DrivePath> paths) {
        this.query = query;
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
