/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): a point of a route. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Start, end or turning point of a route.
 */
public class RouteNode {

    private LatLng location;

    private String title;

    private String uid;

    public RouteNode() {
    }

    /** Node at a coordinate. */
    public static RouteNode location(LatLng location) {
        RouteNode node = new RouteNode();
        node.location = location;
        return node;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }
}
