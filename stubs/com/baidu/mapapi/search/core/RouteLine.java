/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): a whole route. */
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A route from {@link #getStarting()} to {@link #getTerminal()} made of steps; distance in metres,
 * duration in seconds.
 *
 * @param <T> step type
 */
public class RouteLine<T extends RouteStep> {

    private RouteNode starting;

    private RouteNode terminal;

    private String title;

    private int distance;

    private int duration;

    private List<T> steps = new ArrayList<>();

    public RouteNode getStarting() {
        return starting;
    }

    public void setStarting(RouteNode starting) {
        this.starting = starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public void setTerminal(RouteNode terminal) {
        this.terminal = terminal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<T> getAllStep() {
        return steps;
    }

    public void setSteps(List<T> steps) {
        this.steps = steps == null ? new ArrayList<T>() : new ArrayList<>(steps);
    }
}
