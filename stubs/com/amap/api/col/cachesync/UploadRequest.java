/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: the point-upload request. */
package com.amap.api.col.cachesync;

import com.amap.api.track.TrackStore;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a batch of records that share a service, terminal and track (POST).
 */
public class UploadRequest extends BaseRequest {

    private final Map<String, String> params;

    public UploadRequest(long serviceId, long terminalId, long trackId, String trackName, List<TrackRecord> records) {
        JSONArray points = new JSONArray();
        if (records != null) {
            for (TrackRecord r : records) {
                try {
                    points.put(new JSONObject()
                            .put("id", r.getId())
                            .put("location", String.format(Locale.US, "%.6f,%.6f", r.getLongitude(), r.getLatitude()))
                            .put("locatetime", r.getTime())
                            .put("accuracy", r.getAccuracy())
                            .put("speed", r.getSpeed())
                            .put("direction", r.getDirection()));
                } catch (JSONException e) {
                    Logger.logError("bad record " + r.getId() + ": " + e);
                }
            }
        }
        params = new ParamsBuilder()
                .addParam("sid", serviceId)
                .addParam("tid", terminalId)
                .addParam("trid", trackId, trackId > 0)
                .addParam("trname", trackName, trackName != null && !trackName.isEmpty())
                .addParam("points", points.toString())
                .getParams();
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getPath() {
        return TrackStore.UPLOAD_PATH;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
