/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): POI result order. */
package com.baidu.mapapi.search.poi;

/**
 * Order of nearby-search results.
 */
public enum PoiSortType {
    /** Best keyword match first, then nearest. */
    comprehensive,
    /** Nearest first. */
    distance_from_near_to_far
}
