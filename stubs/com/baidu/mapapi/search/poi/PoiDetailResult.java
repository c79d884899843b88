/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): POI detail answer (old form). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * POI detail answer (old form). The stand-in offers no such search, so only listener signatures use this type.
 */
public class PoiDetailResult extends SearchResult {
}
