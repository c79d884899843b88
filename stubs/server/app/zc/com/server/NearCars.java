/*
 * Stand-in for the app's back end (the real server can't be had here): the fast cars waiting for
 * a call, which the nearby-cars socket (/ws/nearDriver) reports. One car waits a short way north
 * of each place the map stand-in knows (stubs/poi/pois.json), so every served city has cars; each
 * answer moves the cars a step north or back, as cars waiting in traffic do.
 */
package app.zc.com.server;

import com.amap.api.services.core.PoiData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The waiting cars; answers the app's nearby-cars queries. */
final class NearCars {

    /** Cars stand this far (degrees of latitude, about 33 m) north of their place. */
    private static final double OFFSET = 0.0003;
    /** One step of a moving car, in degrees (about 5 m). */
    private static final double STEP = 0.00005;
    /** Driver ids start here, so they don't meet the ids of other drivers. */
    private static final int FIRST_ID = 9001;

    private int steps;

    /**
     * Answers one query {longitude, latitude, min, max, driverType} with the cars (as
     * FastNearDriverModel: driverId, latitude, longitude, direction) between min and max metres of
     * the point, nearest first; an unreadable query gets none.
     */
    synchronized List<Map<String, Object>> near(String query) {
        List<Map<String, Object>> cars = new ArrayList<>();
        JsonObject q;
        try {
            q = JsonParser.parseString(query).getAsJsonObject();
        } catch (RuntimeException e) {
            return cars;
        }
        double lat = q.has("latitude") ? q.get("latitude").getAsDouble() : 0;
        double lng = q.has("longitude") ? q.get("longitude").getAsDouble() : 0;
        double min = q.has("min") ? q.get("min").getAsDouble() : 0;
        double max = q.has("max") ? q.get("max").getAsDouble() : 0;
        double shift = (steps++ % 2) * STEP;
        List<PoiData.Place> places = PoiData.within(lat, lng, max + (OFFSET + STEP) * 111000);
        for (PoiData.Place place : places) {
            double carLat = place.lat + OFFSET + shift;
            double distance = PoiData.distance(lat, lng, carLat, place.lng);
            if (distance >= min && distance <= max) {
                Map<String, Object> car = new LinkedHashMap<>();
                car.put("driverId", FIRST_ID + place.index);
                car.put("latitude", carLat);
                car.put("longitude", place.lng);
                car.put("direction", (place.index * 45) % 360);
                cars.add(car);
            }
        }
        return cars;
    }
}
