/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): geocoding over the local POI data. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPoiIndex;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Geocoding over the POI file: {@link #geocode} finds the best place for an address in a city,
 * {@link #reverseGeoCode} describes a point by its nearest place (within 100 km) and lists the
 * places within the radius (the nearest one when none is). Results arrive on the main thread.
 */
public class GeoCoder {

    /** Farther than this from every known place, a reverse geocode finds nothing. */
    private static final double MAX_REVERSE_DISTANCE = 100_000;

    private volatile OnGetGeoCoderResultListener listener;

    private volatile boolean destroyed;

    GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Stops delivering results; the coder cannot be used afterwards. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** Starts a geocode; false when the option lacks an address or the coder was destroyed. */
    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null || option.address == null || option.address.trim().isEmpty()) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        String query = option.address.trim().toLowerCase(Locale.ROOT);
        LocalPoiIndex.Record best = null;
        int bestScore = Integer.MAX_VALUE;
        for (LocalPoiIndex.Record r : LocalPoiIndex.all()) {
            if (!LocalPoiIndex.cityMatches(r, option.city)) {
                continue;
            }
            int score = score(r, query);
            if (score >= 0 && score < bestScore) {
                best = r;
                bestScore = score;
            }
        }
        if (best != null) {
            result.fill(best.location(), option.address, best.type, bestScore == 0);
        } else {
            result.notFound(option.address);
        }
        deliver(() -> {
            OnGetGeoCoderResultListener l = listener;
            if (l != null) {
                l.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * 0 exact name, 1 the query contains the name, 2 the name contains the query, 3 the full
     * address contains the query, 4 the query contains the street address; -1 no match.
     */
    private static int score(LocalPoiIndex.Record r, String query) {
        String name = r.name == null ? "" : r.name.toLowerCase(Locale.ROOT);
        String full = LocalPoiIndex.formatAddress(r).toLowerCase(Locale.ROOT);
        String address = r.address == null ? "" : r.address.toLowerCase(Locale.ROOT);
        if (name.equals(query)) {
            return 0;
        }
        if (!name.isEmpty() && query.contains(name)) {
            return 1;
        }
        if (name.contains(query)) {
            return 2;
        }
        if (full.contains(query)) {
            return 3;
        }
        if (address.length() >= 2 && query.contains(address)) {
            return 4;
        }
        return -1;
    }

    /** Starts a reverse geocode; false when the option lacks a location or the coder was destroyed. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        List<LocalPoiIndex.Record> sorted = new ArrayList<>(LocalPoiIndex.all());
        sorted.sort((a, b) -> Double.compare(LocalPoiIndex.distance(a, point), LocalPoiIndex.distance(b, point)));
        if (sorted.isEmpty() || LocalPoiIndex.distance(sorted.get(0), point) > MAX_REVERSE_DISTANCE) {
            result.notFound(point);
        } else {
            LocalPoiIndex.Record nearest = sorted.get(0);
            int radius = option.radius > 0 ? option.radius : 1000;
            List<PoiInfo> within = new ArrayList<>();
            for (LocalPoiIndex.Record r : sorted) {
                if (LocalPoiIndex.distance(r, point) > radius) {
                    break;
                }
                within.add(LocalPoiIndex.toPoiInfo(r, point));
            }
            if (within.isEmpty()) {
                within.add(LocalPoiIndex.toPoiInfo(nearest, point));
            }
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.countryName = "中国";
            detail.province = nullToEmpty(nearest.province);
            detail.city = nullToEmpty(nearest.city);
            detail.district = nullToEmpty(nearest.district);
            String[] street = LocalPoiIndex.streetAndNumber(nearest);
            detail.street = street[0];
            detail.streetNumber = street[1];
            detail.adcode = LocalPoiIndex.parseCode(nearest.adCode);
            PoiInfo nearestInfo = LocalPoiIndex.toPoiInfo(nearest, point);
            // Direction of the point as seen from the nearest place, as in "天安门东北120米".
            String fromPlace = LocalPoiIndex.directionWord(nearest.location(), point);
            detail.direction = fromPlace;
            detail.distance = String.valueOf(nearestInfo.distance);
            String semantic = nearest.name + (fromPlace.isEmpty() ? "附近" : fromPlace) + nearestInfo.distance + "米";
            result.fill(point, LocalPoiIndex.formatAddress(nearest), detail,
                    LocalPoiIndex.parseCode(nearest.cityCode),
                    LocalPoiIndex.page(within, option.pageNum, option.pageSize), semantic);
        }
        deliver(() -> {
            OnGetGeoCoderResultListener l = listener;
            if (l != null) {
                l.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private void deliver(Runnable r) {
        LocalPoiIndex.deliver(() -> {
            if (!destroyed) {
                r.run();
            }
        });
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
