/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): coordinate types. */
package com.baidu.mapapi;

/**
 * Coordinate system the map and search APIs work in; chosen with {@link SDKInitializer#setCoordType}.
 */
public enum CoordType {
    /** Baidu's own BD-09 latitude/longitude. */
    BD09LL,
    /** GCJ-02, the national survey coordinates (the ones the bundled POI data uses). */
    GCJ02
}
