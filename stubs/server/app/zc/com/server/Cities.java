/*
 * Stand-in for the app's back end (the real server can't be had here): the cities the service runs
 * in, the same cities the map stand-in has places for (stubs/poi/pois.json), with the initial
 * letter the app's city list groups them by.
 */
package app.zc.com.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The served cities, by initial. Immutable. */
final class Cities {

    /** Initial, name and city adcode of each served city, in the order of their initials. */
    private static final String[][] SERVED = {
            {"B", "北京市", "110100"},
            {"G", "广州市", "440100"},
            {"S", "上海市", "310100"},
            {"S", "深圳市", "440300"},
            {"T", "天津市", "120100"},
    };

    private Cities() {
    }

    /** The served cities as BusinessCityModel: one entry per initial with its cities. */
    static List<Map<String, Object>> byInitial() {
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, Object> group = null;
        for (String[] city : SERVED) {
            if (group == null || !city[0].equals(group.get("firstName"))) {
                group = new LinkedHashMap<>();
                group.put("firstName", city[0]);
                group.put("insideCityList", new ArrayList<Map<String, Object>>());
                groups.add(group);
            }
            Map<String, Object> inside = new LinkedHashMap<>();
            inside.put("cityId", Integer.parseInt(city[2]));
            inside.put("firstName", city[0]);
            inside.put("zoneName", city[1]);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> cities = (List<Map<String, Object>>) group.get("insideCityList");
            cities.add(inside);
        }
        return groups;
    }

    /** The served cities as TakeTaxiHotCityModel. */
    static List<Map<String, Object>> hot() {
        List<Map<String, Object>> hot = new ArrayList<>();
        for (String[] city : SERVED) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", city[1]);
            hot.add(m);
        }
        return hot;
    }
}
