/* Stand-in for the AMap SDK (its geocoding needs AMap's servers): a crossroad near a point. */
package com.amap.api.services.road;

/**
 * A crossroad: its name, the direction of the point from it, and the names of its two roads.
 */
public class Crossroad {

    private final String name;
    private final String direction;
    private final String firstRoadName;
    private final String secondRoadName;

    public Crossroad(String name, String direction, String firstRoadName, String secondRoadName) {
        this.name = name;
        this.direction = direction;
        this.firstRoadName = firstRoadName;
        this.secondRoadName = secondRoadName;
    }

    public String getName() {
        return name;
    }

    public String getDirection() {
        return direction;
    }

    public String getFirstRoadName() {
        return firstRoadName;
    }
}
