/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): a driving route. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

/**
 * Driving route: distance in metres, duration in seconds, made of {@link DrivingStep}s.
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    /**
     * One driving leg: entrance and exit nodes, heading, instruction text and per-segment traffic
     * (0 = unknown).
     */
    public static class DrivingStep extends RouteStep {

        private RouteNode entrance;
        private RouteNode exit;
        private int direction;
        private String instructions;
        private int[] trafficList = new int[0];

        public void setEntrance(RouteNode entrance) {
            this.entrance = entrance;
        }

        public void setExit(RouteNode exit) {
            this.exit = exit;
        }

        /** Heading in degrees, clockwise from north. */
        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public void setTrafficList(int[] trafficList) {
            this.trafficList = trafficList == null ? new int[0] : trafficList.clone();
        }
    }
}
