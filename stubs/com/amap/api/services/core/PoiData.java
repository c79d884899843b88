/* Stand-in for the AMap SDK (its search and location need AMap's servers): this helper is not
 * part of the SDK; it loads the bundled place list that the search, geocoding, location and track
 * stand-ins answer from. */
package com.amap.api.services.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Place list read once from the class-path resource {@code /poi/pois.json}, plus the current
 * position taken from the system property {@code zc.location} and a few geometry helpers.
 */
public final class PoiData {

    /** System property holding the simulated position as "lat,lng" (GCJ-02). */
    public static final String LOCATION_PROPERTY = "zc.location";

    /** Position used when the property is missing or malformed (Tian'anmen). */
    public static final String DEFAULT_LOCATION = "39.908823,116.397470";

    /** Class-path resource holding the place list. */
    public static final String RESOURCE = "/poi/pois.json";

    private static final double EARTH_RADIUS_METRES = 6371000.0;

    private static volatile List<Place> places;

    private PoiData() {
    }

    /** One entry of the place list. */
    public static final class Place {
        public final int index;
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String cityCode;
        public final String adCode;
        public final String type;
        public final double lat;
        public final double lng;

        Place(int index, JSONObject o) {
            this.index = index;
            this.name = o.optString("name", "");
            this.address = o.optString("address", "");
            this.province = o.optString("province", "");
            this.city = o.optString("city", "");
            this.district = o.optString("district", "");
            this.cityCode = o.optString("cityCode", "");
            this.adCode = o.optString("adCode", "");
            this.type = o.optString("type", "");
            this.lat = o.optDouble("lat", 0);
            this.lng = o.optDouble("lng", 0);
        }

        /** A stable id for the entry, e.g. "B0110101000003". */
        public String id() {
            return String.format(Locale.US, "B0%s%06d", adCode, index);
        }

        /** The address with the district in front of it (entries usually carry it already). */
        public String addressWithDistrict() {
            if (address.startsWith(district)) {
                return address;
            }
            return district + address;
        }

        /** Province, city (skipped when it repeats the province) and district, e.g. "北京市东城区". */
        public String regionPrefix() {
            StringBuilder sb = new StringBuilder(province);
            if (!city.equals(province)) {
                sb.append(city);
            }
            return sb.toString();
        }

        /** Full address, e.g. "北京市东城区东长安街". */
        public String formatAddress() {
            return regionPrefix() + addressWithDistrict();
        }

        /** The street part of the address: the address without the district and house number. */
        public String street() {
            String rest = addressWithDistrict().substring(district.length());
            return rest.replaceAll("[甲乙丙]?[0-9]+[-0-9]*号$", "");
        }

        /** The house number part of the address, or "" when there is none. */
        public String streetNumber() {
            String rest = addressWithDistrict().substring(district.length());
            return rest.substring(street().length());
        }

        /** Distance in metres from the given point. */
        public double distanceTo(double lat, double lng) {
            return distance(lat, lng, this.lat, this.lng);
        }

        /** Builds the search item for this entry. */
        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id(), new LatLonPoint(lat, lng), name, addressWithDistrict());
            item.setProvinceName(province);
            item.setCityName(city);
            item.setCityCode(cityCode);
            item.setAdName(district);
            item.setAdCode(adCode);
            item.setTypeDes(type);
            return item;
        }

        /** The text a keyword is matched against. */
        String searchText() {
            return name + "|" + address + "|" + type + "|" + district + "|" + city + "|" + province;
        }
    }

    /** All places, in file order; an empty list when the resource is missing or unreadable. */
    public static List<Place> all() {
        List<Place> result = places;
        if (result == null) {
            synchronized (PoiData.class) {
                result = places;
                if (result == null) {
                    result = Collections.unmodifiableList(load());
                    places = result;
                }
            }
        }
        return result;
    }

    private static List<Place> load() {
        List<Place> list = new ArrayList<>();
        try (InputStream in = PoiData.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                return list;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    list.add(new Place(i, o));
                }
            }
        } catch (IOException | JSONException e) {
            // an unreadable list behaves like an empty one
        }
        return list;
    }

    /** The simulated position {lat, lng} from the system property {@code zc.location}. */
    public static double[] currentLocation() {
        double[] pos = parse(System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION));
        return pos != null ? pos : parse(DEFAULT_LOCATION);
    }

    private static double[] parse(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[] {lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The place nearest to the point, or null when the list is empty. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = p.distanceTo(lat, lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Places within radius metres of the point, nearest first. */
    public static List<Place> within(double lat, double lng, double radius) {
        List<Place> result = new ArrayList<>();
        for (Place p : all()) {
            if (p.distanceTo(lat, lng) <= radius) {
                result.add(p);
            }
        }
        sortByDistance(result, lat, lng);
        return result;
    }

    /** Sorts places by distance from the point, nearest first. */
    public static void sortByDistance(List<Place> list, final double lat, final double lng) {
        Collections.sort(list, (a, b) -> Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng)));
    }

    /**
     * Whether the place lies in the given city. The city may be a name ("北京市" or "北京"), a city
     * code ("010"), an ad code ("110000", "110100" or a district's "110105"), a province or a
     * district name. An empty city matches every place.
     */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = city.trim();
        if (c.equals(p.cityCode) || c.equals(p.adCode)) {
            return true;
        }
        if (c.matches("[0-9]{6}")) {
            if (c.endsWith("0000")) {
                return p.adCode.startsWith(c.substring(0, 2));
            }
            if (c.endsWith("00")) {
                return p.adCode.startsWith(c.substring(0, 4));
            }
            return false;
        }
        String bare = stripSuffix(c);
        return bare.equals(stripSuffix(p.city)) || bare.equals(stripSuffix(p.province))
                || bare.equals(stripSuffix(p.district)) || c.equals(p.district);
    }

    /** Removes one trailing administrative suffix (市, 省, 区, 县) from a region name. */
    public static String stripSuffix(String name) {
        if (name == null) {
            return "";
        }
        String n = name.trim();
        if (n.length() > 1 && (n.endsWith("市") || n.endsWith("省") || n.endsWith("区") || n.endsWith("县"))) {
            return n.substring(0, n.length() - 1);
        }
        return n;
    }

    /**
     * Whether every whitespace-separated word of the keyword occurs in the place's name, address,
     * type, district, city or province. An empty keyword matches every place.
     */
    public static boolean matchesKeyword(Place p, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String text = p.searchText().toLowerCase(Locale.ROOT);
        for (String word : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = Math.toRadians(lat2 - lat1);
        double dLambda = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * EARTH_RADIUS_METRES * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Compass direction (e.g. "东北") from the first point towards the second. */
    public static String direction(double fromLat, double fromLng, double toLat, double toLng) {
        double phi1 = Math.toRadians(fromLat);
        double phi2 = Math.toRadians(toLat);
        double dLambda = Math.toRadians(toLng - fromLng);
        double y = Math.sin(dLambda) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLambda);
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(bearing / 45) % 8];
    }

    /** Converts a WGS-84 (GPS) point to GCJ-02; points outside China are returned unchanged. */
    public static double[] wgs84ToGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[] {lat, lng};
        }
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[] {lat + dLat, lng + dLng};
    }
}
