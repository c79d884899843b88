/*
 * Stand-in for the app's back end (the real server can't be had here): the hitch common routes
 * (常用路线) a user keeps, as passenger (userType 0) or as car owner (userType 4), in memory. A
 * route has a start and an arrival ("lng,lat" with their names, city, district and adCode), a
 * departure time of day, the seats and a label; the user adds, changes and deletes their own.
 */
package app.zc.com.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Common routes by wayId. Thread-safe: every method locks this object. */
final class CommonRoutes {

    /** The fields a route keeps as the app sends them (HitchCommonRouteModel). */
    static final String[] FIELDS = {"startCityName", "arriveCityName", "startAreaName", "arriveAreaName",
            "startLocalName", "arriveLocalName", "startLocal", "arriveLocal", "startAdcode", "arriveAdcode",
            "startTime", "label"};

    private final Map<Integer, Map<String, Object>> routes = new LinkedHashMap<>();
    private int nextId = 1;

    /** user/fr/getFrUserInCommonUseWays: the user's routes of the kind, oldest first. */
    synchronized List<Map<String, Object>> list(int uid, int userType) {
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> route : routes.values()) {
            if ((Integer) route.get("uid") == uid && (Integer) route.get("userType") == userType) {
                own.add(new LinkedHashMap<>(route));
            }
        }
        return own;
    }

    /**
     * user/fr/addFrUserInCommonUseWays (wayId 0) and updateFrUserInCommonUseWays: keeps the route.
     *
     * @throws Refusal (400) when a place is missing or not "lng,lat", the seats are not 1 to 4, or
     *                 the route to change is not the user's
     */
    synchronized void save(int uid, int wayId, int userType, Map<String, String> fields, int peopleCount) {
        for (String local : new String[]{"startLocal", "arriveLocal"}) {
            if (!fields.get(local).matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?")) {
                throw Refusal.badRequest("请选择起点和终点");
            }
        }
        if (peopleCount < 1 || peopleCount > 4) {
            throw Refusal.badRequest("乘车人数错误");
        }
        Map<String, Object> route = wayId == 0 ? new LinkedHashMap<>() : own(uid, wayId);
        long now = System.currentTimeMillis() / 1000L;
        if (wayId == 0) {
            route.put("wayId", nextId++);
            route.put("uid", uid);
            route.put("addTime", now);
            routes.put((Integer) route.get("wayId"), route);
        }
        route.put("userType", userType);
        route.putAll(fields);
        route.put("peopleCount", peopleCount);
        route.put("updateTime", now);
    }

    /**
     * user/fr/deleteFrUserInCommonUseWays.
     *
     * @throws Refusal (400) when the route is not the user's
     */
    synchronized void delete(int uid, int wayId) {
        own(uid, wayId);
        routes.remove(wayId);
    }

    private Map<String, Object> own(int uid, int wayId) {
        Map<String, Object> route = routes.get(wayId);
        if (route == null || (Integer) route.get("uid") != uid) {
            throw Refusal.badRequest("路线不存在");
        }
        return route;
    }
}
