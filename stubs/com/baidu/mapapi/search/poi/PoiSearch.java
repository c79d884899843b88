/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): POI search over the local data. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPoiIndex;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Keyword search over the POI file, in a city or around a point; results arrive on the main
 * thread.
 */
public class PoiSearch {

    private volatile OnGetPoiSearchResultListener listener;

    private volatile boolean destroyed;

    PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /**
     * Matches within the radius of the point, nearest first (or best match first, then nearest,
     * for {@link PoiSortType#comprehensive}). False when the option lacks location or keyword or
     * the search was destroyed.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null || option.keyword == null) {
            return false;
        }
        List<String> keywords = LocalPoiIndex.keywords(option.keyword);
        if (keywords.isEmpty()) {
            return false;
        }
        int radius = option.radius > 0 ? option.radius : 1000;
        double limit = option.radiusLimit ? radius : radius * 1.5;
        List<Scored> hits = collect(keywords, null, option.location, limit);
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            hits.sort(Comparator.comparingDouble(s -> s.distance));
        } else {
            hits.sort(Comparator.<Scored>comparingInt(s -> s.relevance).thenComparingDouble(s -> s.distance));
        }
        publish(hits, option.location, option.pageNum, option.pageCapacity);
        return true;
    }

    /** Entries matching a keyword, in the city (if given) and within {@code limit} metres of {@code center}. */
    private static List<Scored> collect(List<String> keywords, String city, LatLng center, double limit) {
        List<Scored> hits = new ArrayList<>();
        for (LocalPoiIndex.Record r : LocalPoiIndex.all()) {
            if (city != null && !LocalPoiIndex.cityMatches(r, city)) {
                continue;
            }
            int relevance = LocalPoiIndex.relevance(r, keywords);
            if (relevance < 0) {
                continue;
            }
            double d = center == null ? 0 : LocalPoiIndex.distance(r, center);
            if (d > limit) {
                continue;
            }
            hits.add(new Scored(r, relevance, d));
        }
        return hits;
    }

    private void publish(List<Scored> hits, LatLng center, int pageNum, int pageCapacity) {
        int capacity = pageCapacity > 0 ? pageCapacity : 10;
        List<PoiInfo> all = new ArrayList<>();
        for (Scored s : hits) {
            all.add(LocalPoiIndex.toPoiInfo(s.record, center));
        }
        final PoiResult result = new PoiResult();
        result.fill(LocalPoiIndex.page(all, pageNum, capacity), all.size(), Math.max(0, pageNum), capacity);
        LocalPoiIndex.deliver(() -> {
            OnGetPoiSearchResultListener l = listener;
            if (!destroyed && l != null) {
                l.onGetPoiResult(result);
            }
        });
    }

    /** An entry with its match quality and distance. */
    private static final class Scored {
        final LocalPoiIndex.Record record;
        final int relevance;
        final double distance;

        Scored(LocalPoiIndex.Record record, int relevance, double distance) {
            this.record = record;
            this.relevance = relevance;
            this.distance = distance;
        }
    }
}
