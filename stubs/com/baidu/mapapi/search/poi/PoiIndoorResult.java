/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): indoor POI answer. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Indoor POI answer. The stand-in offers no such search, so only listener signatures use this type.
 */
public class PoiIndoorResult extends SearchResult {
}
