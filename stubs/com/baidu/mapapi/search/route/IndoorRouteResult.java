/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): indoor route answer. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Answer of a indoor route search. The stand-in offers no such search, so only listener signatures use this type.
 */
public class IndoorRouteResult extends SearchResult {
}
