/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): route search callbacks. */
package com.baidu.mapapi.search.route;

/**
 * Receives {@link RoutePlanSearch} results on the main thread.
 */
public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetMassTransitRouteResult(MassTransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetIndoorRouteResult(IndoorRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
