/* Stand-in for the AMap SDK (its track service needs AMap's servers): this helper is not part of
 * the SDK; it is the in-memory track service that the track client and the upload code talk to. */
package com.amap.api.track;

import com.amap.api.track.query.entity.LatestPoint;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-memory track service: points per (service, terminal), each tagged with its track id, and a
 * JSON endpoint for uploads ({@link #handle}).
 */
public final class TrackStore {

    /** Path of the point-upload endpoint. */
    public static final String UPLOAD_PATH = "/track/point/upload";

    private static final Map<String, List<Entry>> POINTS = new HashMap<>();

    private TrackStore() {
    }

    /** A stored point and the id of its track. */
    private static final class Entry {
        final long trackId;
        final Point point;

        Entry(long trackId, Point point) {
            this.trackId = trackId;
            this.point = point;
        }
    }

    private static String key(long serviceId, long terminalId) {
        return serviceId + "/" + terminalId;
    }

    /** Records a point of a terminal (trackId 0 when it belongs to no track). */
    public static synchronized void addPoint(long serviceId, long terminalId, long trackId, Point point) {
        List<Entry> list = POINTS.get(key(serviceId, terminalId));
        if (list == null) {
            list = new ArrayList<>();
            POINTS.put(key(serviceId, terminalId), list);
        }
        list.add(new Entry(trackId, point));
    }

    /** The newest point (by time) of a terminal, or null when it has none. */
    public static synchronized LatestPoint latestPoint(long serviceId, long terminalId) {
        List<Entry> list = POINTS.get(key(serviceId, terminalId));
        Entry latest = null;
        if (list != null) {
            for (Entry e : list) {
                if (latest == null || e.point.getTime() >= latest.point.getTime()) {
                    latest = e;
                }
            }
        }
        return latest == null ? null : new LatestPoint(latest.point, latest.trackId);
    }

    /**
     * Handles a request to the service and returns the JSON reply
     * {"errcode":..,"errmsg":..,"data":{..}}. The upload endpoint takes the parameters sid, tid,
     * trid and points (a JSON array of {"location":"lng,lat","locatetime":ms,"accuracy":..,
     * "speed":..,"direction":..,"id":..}) and answers with the ids it stored in data.succeeded.
     */
    public static String handle(String path, Map<String, String> params) {
        try {
            if (!UPLOAD_PATH.equals(path)) {
                return reply(20001, "未知的请求路径 " + path, new JSONObject());
            }
            long sid = parseLong(params.get("sid"));
            long tid = parseLong(params.get("tid"));
            long trid = parseLong(params.get("trid"));
            if (sid <= 0 || tid <= 0) {
                return reply(20000, "参数错误: sid/tid", new JSONObject());
            }
            JSONArray points = new JSONArray(params.get("points") == null ? "[]" : params.get("points"));
            JSONArray succeeded = new JSONArray();
            for (int i = 0; i < points.length(); i++) {
                JSONObject p = points.getJSONObject(i);
                String[] location = p.getString("location").split(",");
                Point point = new Point(Double.parseDouble(location[1]), Double.parseDouble(location[0]),
                        p.optLong("locatetime"), (float) p.optDouble("accuracy", 0),
                        (float) p.optDouble("speed", 0), (float) p.optDouble("direction", 0));
                addPoint(sid, tid, trid, point);
                if (p.has("id")) {
                    succeeded.put(p.getLong("id"));
                }
            }
            return reply(BaseResponse.CODE_SUCCESS, "OK", new JSONObject().put("succeeded", succeeded));
        } catch (JSONException | RuntimeException e) {
            try {
                return reply(20000, "参数错误: " + e.getMessage(), new JSONObject());
            } catch (JSONException impossible) {
                return "{\"errcode\":20000,\"errmsg\":\"参数错误\"}";
            }
        }
    }

    private static String reply(int code, String message, JSONObject data) throws JSONException {
        return new JSONObject().put("errcode", code).put("errmsg", message).put("data", data).toString();
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
