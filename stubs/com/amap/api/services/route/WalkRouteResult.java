/* Stand-in for the AMap SDK (its route planning needs AMap's servers): the walk route result
 * type, which appears only in listener signatures (this stand-in plans driving routes only). */
package com.amap.api.services.route;

/**
 * A walk route result; never produced by this stand-in.
 */
public class WalkRouteResult {

    WalkRouteResult() {
    }
}
