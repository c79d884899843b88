/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): POI search callbacks. */
package com.baidu.mapapi.search.poi;

/**
 * Receives {@link PoiSearch} results on the main thread.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
