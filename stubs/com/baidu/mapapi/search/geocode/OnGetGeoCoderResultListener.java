/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): geocoder callbacks. */
package com.baidu.mapapi.search.geocode;

/**
 * Receives {@link GeoCoder} results on the main thread.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
