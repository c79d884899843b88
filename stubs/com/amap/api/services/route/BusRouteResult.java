/* Stand-in for the AMap SDK (its route planning needs AMap's servers): the bus route result
 * type, which appears only in listener signatures (this stand-in plans driving routes only). */
package com.amap.api.services.route;

/**
 * A bus route result; never produced by this stand-in.
 */
public class BusRouteResult {

    BusRouteResult() {
    }
}
