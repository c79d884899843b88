/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): driving route request. */
package com.baidu.mapapi.search.route;

/**
 * Start, end and preferences of a driving route search (the preferences are kept; every route is a
 * straight line here).
 */
public class DrivingRoutePlanOption {

    /**
     * What the route should favour.
     */
    public enum DrivingPolicy {
        ECAR_AVOID_JAM,
        ECAR_TIME_FIRST,
        ECAR_DIS_FIRST,
        ECAR_FEE_FIRST
    }

    /**
     * Whether traffic conditions come with the route.
     */
    public enum DrivingTrafficPolicy {
        ROUTE_PATH,
        ROUTE_PATH_AND_TRAFFIC
    }

    PlanNode from;

    PlanNode to;

    DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;

    DrivingTrafficPolicy trafficPolicy = DrivingTrafficPolicy.ROUTE_PATH;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }

    public DrivingRoutePlanOption trafficPolicy(DrivingTrafficPolicy trafficPolicy) {
        this.trafficPolicy = trafficPolicy;
        return this;
    }
}
