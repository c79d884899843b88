/*
 * Callback that receives POI search results as a list of location events.
 */
package app.zc.com.commons.inter;

import app.zc.com.commons.event.LocationEvent;

import java.util.List;

public interface OnComGetPoiSearchResultListener {
    /**
     * 获取POI搜索结果
     *
     * @param list 列表
     */
    void onComGetPoiResult(List<LocationEvent> list);
}
