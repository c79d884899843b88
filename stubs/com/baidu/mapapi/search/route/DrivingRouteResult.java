/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): driving route answer. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes found by {@link RoutePlanSearch#drivingSearch}; an empty list (never null) when none.
 */
public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> routeLines = new ArrayList<>();

    DrivingRouteResult() {
    }

    void found(DrivingRouteLine line) {
        routeLines.add(line);
        setError(ERRORNO.NO_ERROR);
    }

    void notFound() {
        setError(ERRORNO.RESULT_NOT_FOUND);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
