/* Stand-in for the AMap SDK (its search needs AMap's servers): searches the bundled place list
 * (/poi/pois.json) and answers on the main looper. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keyword search (name, address, type or region contains every word of the keyword) limited to
 * or preferring a city, with paging. Results reach the listener asynchronously on the main looper
 * with code 1000.
 */
public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;

    private final Context context;
    private Query query;
    private OnPoiSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    /** Runs the search and reports the result to the listener on the main looper. */
    public void searchPOIAsyn() {
        final Query q = query;
        final OnPoiSearchListener l = listener;
        handler.post(() -> {
            PoiResult result = search(q);
            if (l != null) {
                l.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    private static PoiResult search(Query q) {
        Query query = q != null ? q : new Query("", "", "");
        List<PoiData.Place> inCity = new ArrayList<>();
        List<PoiData.Place> elsewhere = new ArrayList<>();
        for (PoiData.Place p : PoiData.all()) {
            if (!PoiData.matchesKeyword(p, query.getQueryString())
                    || !matchesCategory(p, query.getCategory())) {
                continue;
            }
            if (PoiData.inCity(p, query.getCity())) {
                inCity.add(p);
            } else if (!query.isCityLimit()) {
                elsewhere.add(p);
            }
        }
        List<PoiData.Place> matches = new ArrayList<>();
        sortByName(inCity, query.getQueryString());
        sortByName(elsewhere, query.getQueryString());
        matches.addAll(inCity);
        matches.addAll(elsewhere);
        int pageSize = query.getPageSize() > 0 ? query.getPageSize() : 20;
        int pageIndex = Math.max(query.getPageNum(), 1) - 1;
        int from = Math.min(pageIndex * pageSize, matches.size());
        int to = Math.min(from + pageSize, matches.size());
        ArrayList<PoiItem> items = new ArrayList<>();
        for (PoiData.Place p : matches.subList(from, to)) {
            items.add(p.toPoiItem());
        }
        int pageCount = (matches.size() + pageSize - 1) / pageSize;
        return new PoiResult(items, pageCount);
    }

    /** An empty category matches all; otherwise one of its "|"-separated types must occur. */
    private static boolean matchesCategory(PoiData.Place p, String category) {
        if (category == null || category.trim().isEmpty()) {
            return true;
        }
        for (String type : category.split("[|;]")) {
            if (!type.trim().isEmpty() && p.type.contains(type.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Places whose name equals, then starts with, then contains the keyword come first. */
    private static void sortByName(List<PoiData.Place> list, String keyword) {
        final String k = keyword == null ? "" : keyword.trim();
        Collections.sort(list, (a, b) -> Integer.compare(rank(a, k), rank(b, k)));
    }

    private static int rank(PoiData.Place p, String keyword) {
        if (keyword.isEmpty()) {
            return 0;
        }
        if (p.name.equals(keyword)) {
            return 0;
        }
        if (p.name.startsWith(keyword)) {
            return 1;
        }
        if (p.name.contains(keyword)) {
            return 2;
        }
        return 3;
    }

    /** What to search for: keyword, category and city, plus paging. */
    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.queryString = query == null ? "" : query;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        /** True returns only places in the city; false puts them first and others after. */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean isCityLimit() {
            return cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Page number; 0 and 1 both mean the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    /** Receives search results. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
