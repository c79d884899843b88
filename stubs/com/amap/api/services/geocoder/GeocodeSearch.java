/* Stand-in for the AMap SDK (its geocoding needs AMap's servers): geocodes against the bundled
 * place list (/poi/pois.json) and answers on the main looper. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Forward geocoding (place or region name to point) and reverse geocoding (point to address and
 * nearby places). Results reach the listener asynchronously on the main looper with code 1000.
 */
public class GeocodeSearch {

    /** Coordinates already in GCJ-02. */
    public static final String AMAP = "autonavi";

    /** Coordinates in WGS-84, converted to GCJ-02 before the lookup. */
    public static final String GPS = "gps";

    private static final int CODE_SUCCESS = 1000;

    /** When no place lies within the query radius, up to this many places nearer than FALLBACK_RADIUS are listed. */
    private static final int FALLBACK_COUNT = 10;
    private static final double FALLBACK_RADIUS = 5000;

    private final Context context;
    private OnGeocodeSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Looks the name up and reports a {@link GeocodeResult} to the listener. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        handler.post(() -> {
            GeocodeResult result = new GeocodeResult(query, getFromLocationName(query));
            if (l != null) {
                l.onGeocodeSearched(result, CODE_SUCCESS);
            }
        });
    }

    /** Looks the point up and reports a {@link RegeocodeResult} to the listener. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        handler.post(() -> {
            RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
            if (l != null) {
                l.onRegeocodeSearched(result, CODE_SUCCESS);
            }
        });
    }

    /**
     * Synchronous geocoding: places (in the query's city) named so, else the district or city of
     * that name at the mean position of its places, else places whose name or address contains
     * the name.
     */
    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
        List<GeocodeAddress> result = new ArrayList<>();
        if (query == null || query.getLocationName() == null || query.getLocationName().trim().isEmpty()) {
            return result;
        }
        String name = query.getLocationName().trim();
        String city = query.getCity();
        List<PoiData.Place> exact = new ArrayList<>();
        List<PoiData.Place> partial = new ArrayList<>();
        for (PoiData.Place p : PoiData.all()) {
            if (!PoiData.inCity(p, city)) {
                continue;
            }
            if (p.name.equals(name) || p.formatAddress().equals(name)) {
                exact.add(p);
            } else if (p.name.contains(name) || p.addressWithDistrict().contains(name)
                    || (p.formatAddress() + p.name).contains(name)) {
                partial.add(p);
            }
        }
        addPlaces(result, exact);
        if (result.isEmpty()) {
            addRegion(result, name, city);
        }
        if (result.isEmpty()) {
            addPlaces(result, partial);
        }
        return result;
    }

    private static void addPlaces(List<GeocodeAddress> result, List<PoiData.Place> places) {
        for (PoiData.Place p : places) {
            result.add(new GeocodeAddress(p.formatAddress() + p.name, p.province, p.city, p.district,
                    p.adCode, new LatLonPoint(p.lat, p.lng), "兴趣点"));
        }
    }

    /** A district (in the city) or a city of that name, at the mean position of its places. */
    private static void addRegion(List<GeocodeAddress> result, String name, String city) {
        String bare = PoiData.stripSuffix(name);
        List<PoiData.Place> region = new ArrayList<>();
        boolean district = false;
        for (PoiData.Place p : PoiData.all()) {
            if (PoiData.inCity(p, city) && bare.equals(PoiData.stripSuffix(p.district))) {
                region.add(p);
                district = true;
            }
        }
        if (region.isEmpty()) {
            for (PoiData.Place p : PoiData.all()) {
                if (bare.equals(PoiData.stripSuffix(p.city))) {
                    region.add(p);
                }
            }
        }
        if (region.isEmpty()) {
            return;
        }
        double lat = 0;
        double lng = 0;
        for (PoiData.Place p : region) {
            lat += p.lat;
            lng += p.lng;
        }
        PoiData.Place first = region.get(0);
        String adCode = district ? first.adCode : first.adCode.substring(0, 4) + "00";
        String format = first.regionPrefix() + (district ? first.district : "");
        result.add(new GeocodeAddress(format, first.province, first.city, district ? first.district : "",
                adCode, new LatLonPoint(lat / region.size(), lng / region.size()), district ? "区县" : "市"));
    }

    /**
     * Synchronous reverse geocoding: the region and address of the nearest place, and the places
     * within the query radius, nearest first (when none is that close, the nearest few within
     * 5 km).
     */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        if (query == null || query.getPoint() == null) {
            return new RegeocodeAddress(null, new LatLonPoint(0, 0), new ArrayList<>());
        }
        double lat = query.getPoint().getLatitude();
        double lng = query.getPoint().getLongitude();
        if (GPS.equals(query.getLatLonType())) {
            double[] converted = PoiData.wgs84ToGcj02(lat, lng);
            lat = converted[0];
            lng = converted[1];
        }
        PoiData.Place nearest = PoiData.nearest(lat, lng);
        List<PoiData.Place> near = PoiData.within(lat, lng, Math.max(query.getRadius(), 0));
        if (near.isEmpty()) {
            near = PoiData.within(lat, lng, FALLBACK_RADIUS);
            if (near.size() > FALLBACK_COUNT) {
                near = new ArrayList<>(near.subList(0, FALLBACK_COUNT));
            }
        }
        List<PoiItem> pois = new ArrayList<>();
        for (PoiData.Place p : near) {
            PoiItem item = p.toPoiItem();
            item.setDistance((int) Math.round(p.distanceTo(lat, lng)));
            item.setDirection(PoiData.direction(lat, lng, p.lat, p.lng));
            pois.add(item);
        }
        return new RegeocodeAddress(nearest, new LatLonPoint(lat, lng), pois);
    }

    /** Receives geocoding results. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
