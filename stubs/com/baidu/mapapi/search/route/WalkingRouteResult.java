/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): walking route answer. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer of a walking route search. The stand-in offers no such search, so only listener signatures use this type.
 */
public class WalkingRouteResult extends SearchResult {
}
