/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): POI search answer. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * One page of POI search results; {@link #getAllPoi()} is null when nothing was found.
 */
public class PoiResult extends SearchResult {

    private List<PoiInfo> pois;
    private int totalPoiNum;
    private int currentPageNum;
    private int currentPageCapacity;

    PoiResult() {
    }

    void fill(List<PoiInfo> page, int total, int pageNum, int pageCapacity) {
        this.totalPoiNum = total;
        this.currentPageNum = pageNum;
        this.currentPageCapacity = pageCapacity;
        if (total > 0) {
            this.pois = page;
            setError(ERRORNO.NO_ERROR);
        } else {
            setError(ERRORNO.RESULT_NOT_FOUND);
        }
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
