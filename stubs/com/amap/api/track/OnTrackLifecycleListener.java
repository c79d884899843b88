/* Stand-in for the AMap SDK (its track service needs AMap's servers): track service callbacks. */
package com.amap.api.track;

/**
 * Receives the results of starting and stopping the track service and point gathering.
 */
public interface OnTrackLifecycleListener {

    void onBindServiceCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStartTrackCallback(int status, String message);

    void onStopGatherCallback(int status, String message);

    void onStopTrackCallback(int status, String message);
}
