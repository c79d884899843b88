/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): cycling route answer. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer of a cycling route search. The stand-in offers no such search, so only listener signatures use this type.
 */
public class BikingRouteResult extends SearchResult {
}
