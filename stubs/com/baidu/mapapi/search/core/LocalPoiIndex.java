/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): the local POI data behind searches. */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in helper (no counterpart in the real SDK): loads the POI list shipped on the class path
 * as {@code /poi/pois.json} (GCJ-02 points) once, and offers the matching, distance and formatting
 * rules the geocode, POI and route searches share. Results are handed to listeners on the main
 * thread through {@link #deliver(Runnable)}.
 */
public final class LocalPoiIndex {

    /** Class-path resource holding the POI list. */
    public static final String RESOURCE = "/poi/pois.json";

    private static final String TAG = "LocalPoiIndex";

    private static final Pattern STREET = Pattern.compile(
            "^(.+?(?:大街|大道|胡同|路|街|巷|道|里))([甲乙丙丁]?\\d+(?:-\\d+)?号)?");

    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private static volatile List<Record> records;

    private static Handler mainHandler;

    private LocalPoiIndex() {
    }

    /**
     * One entry of the POI file.
     */
    public static final class Record {
        public String name;
        public String address;
        public String province;
        public String city;
        public String district;
        public String cityCode;
        public String adCode;
        public String type;
        public double lat;
        public double lng;

        public LatLng location() {
            return new LatLng(lat, lng);
        }
    }

    /** Every valid entry of the POI file (empty when the file is missing or unreadable). */
    public static List<Record> all() {
        List<Record> r = records;
        if (r == null) {
            synchronized (LocalPoiIndex.class) {
                r = records;
                if (r == null) {
                    r = Collections.unmodifiableList(load());
                    records = r;
                }
            }
        }
        return r;
    }

    private static List<Record> load() {
        List<Record> result = new ArrayList<>();
        InputStream in = LocalPoiIndex.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            Log.w(TAG, RESOURCE + " is not on the class path; searches find nothing");
            return result;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Record[] parsed = new Gson().fromJson(reader, Record[].class);
            if (parsed != null) {
                for (Record rec : parsed) {
                    if (rec != null && rec.name != null && !Double.isNaN(rec.lat) && !Double.isNaN(rec.lng)
                            && Math.abs(rec.lat) <= 90 && Math.abs(rec.lng) <= 180) {
                        result.add(rec);
                    }
                }
            }
        } catch (IOException | JsonParseException e) {
            Log.w(TAG, "cannot read " + RESOURCE, e);
        }
        return result;
    }

    /** Posts a result delivery to the main thread. */
    public static void deliver(Runnable runnable) {
        synchronized (LocalPoiIndex.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    private static String norm(String s) {
        if (s == null) {
            return "";
        }
        String t = s.trim().toLowerCase(Locale.ROOT);
        if (t.length() > 1 && (t.endsWith("市") || t.endsWith("省"))) {
            t = t.substring(0, t.length() - 1);
        }
        return t;
    }

    /**
     * Whether the entry lies in {@code city} (a city name, with or without "市", or a city code /
     * adcode); an empty city matches everything.
     */
    public static boolean cityMatches(Record r, String city) {
        String q = norm(city);
        if (q.isEmpty()) {
            return true;
        }
        if (q.equals(norm(r.cityCode)) || q.equals(norm(r.adCode))) {
            return true;
        }
        String c = norm(r.city);
        if (!c.isEmpty() && (c.equals(q) || c.contains(q) || q.contains(c))) {
            return true;
        }
        String p = norm(r.province);
        return !p.isEmpty() && p.equals(q);
    }

    /** Keywords of a query: split at '$', trimmed, lower-cased, empty ones dropped. */
    public static List<String> keywords(String query) {
        List<String> result = new ArrayList<>();
        if (query != null) {
            for (String k : query.split("\\$")) {
                String t = k.trim().toLowerCase(Locale.ROOT);
                if (!t.isEmpty()) {
                    result.add(t);
                }
            }
        }
        return result;
    }

    /**
     * How well the entry matches any of the keywords: 0 exact name, 1 name prefix, 2 name contains,
     * 3 address or category contains, -1 no match. An empty keyword list matches everything with 3.
     */
    public static int relevance(Record r, List<String> keywords) {
        if (keywords.isEmpty()) {
            return 3;
        }
        int best = -1;
        String name = r.name == null ? "" : r.name.toLowerCase(Locale.ROOT);
        String address = r.address == null ? "" : r.address.toLowerCase(Locale.ROOT);
        String type = r.type == null ? "" : r.type.toLowerCase(Locale.ROOT);
        for (String k : keywords) {
            int score = -1;
            if (name.equals(k)) {
                score = 0;
            } else if (name.startsWith(k)) {
                score = 1;
            } else if (name.contains(k)) {
                score = 2;
            } else if (address.contains(k) || type.contains(k)) {
                score = 3;
            }
            if (score >= 0 && (best < 0 || score < best)) {
                best = score;
            }
        }
        return best;
    }

    /** Great-circle distance in metres between the entry and a point. */
    public static double distance(Record r, LatLng point) {
        return DistanceUtil.getDistance(r.location(), point);
    }

    /** Bearing in degrees, clockwise from north, from one point to another. */
    public static double bearing(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Compass word ("北", "东北", ...) for the way from one point to another; "" under a metre. */
    public static String directionWord(LatLng from, LatLng to) {
        if (from == null || to == null || DistanceUtil.getDistance(from, to) < 1) {
            return "";
        }
        int sector = (int) Math.round(bearing(from, to) / 45.0) % 8;
        return DIRECTIONS[sector];
    }

    /** The entry as a PoiInfo, with distance and direction from {@code origin} when given. */
    public static PoiInfo toPoiInfo(Record r, LatLng origin) {
        PoiInfo info = new PoiInfo();
        info.name = r.name;
        info.address = r.address;
        info.province = r.province;
        info.city = r.city;
        info.area = r.district;
        info.adCode = r.adCode;
        info.tag = r.type;
        info.location = r.location();
        info.uid = Integer.toHexString((r.name + '@' + r.lat + ',' + r.lng).hashCode());
        if (origin != null) {
            info.distance = (int) Math.round(distance(r, origin));
            info.direction = directionWord(origin, info.location);
        } else {
            info.direction = "";
        }
        return info;
    }

    /** Full address: province (when not the same as the city), city, district and street address. */
    public static String formatAddress(Record r) {
        StringBuilder sb = new StringBuilder();
        String province = r.province == null ? "" : r.province;
        String city = r.city == null ? "" : r.city;
        String district = r.district == null ? "" : r.district;
        String address = r.address == null ? "" : r.address;
        if (!province.equals(city)) {
            sb.append(province);
        }
        sb.append(city);
        if (!address.startsWith(district)) {
            sb.append(district);
        }
        sb.append(address);
        return sb.toString();
    }

    /** Street and street number taken from the entry's address, e.g. {"运河东大街", "57号"}. */
    public static String[] streetAndNumber(Record r) {
        String address = r.address == null ? "" : r.address;
        for (String prefix : new String[] {r.province, r.city, r.district}) {
            if (prefix != null && !prefix.isEmpty() && address.startsWith(prefix)) {
                address = address.substring(prefix.length());
            }
        }
        Matcher m = STREET.matcher(address);
        if (m.find()) {
            return new String[] {m.group(1), m.group(2) == null ? "" : m.group(2)};
        }
        return new String[] {address, ""};
    }

    /** Digits of a code as an int ("010" gives 10); 0 when there are none. */
    public static int parseCode(String code) {
        if (code == null) {
            return 0;
        }
        String digits = code.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Page {@code pageNum} (from 0) of {@code pageSize} items. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.max(0, pageNum) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
