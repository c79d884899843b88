/*
 * Parses one JSON object string and reads typed values from it by key without throwing. setJson
 * must run first and returns this so calls can be chained. Scalar getters fall back to "" or -1
 * for an empty key or when nothing was parsed, and the collection getters return an empty map or
 * list on failure.
 */
package com.amap.api.col.cachesync;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从 JSON 字符串中读取各类型的值
 */
public final class JsonReader {

    private JSONObject json = null;

    /**
     * A string that fails to parse keeps the previous object, which is null at first, so reads
     * return the fallbacks or the older data.
     */
    public final JsonReader setJson(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            // ignored
        }
        return this;
    }

    public final JSONArray getJsonArray(String jsonKey) {
        if (TextUtils.isEmpty(jsonKey)) {
            return new JSONArray();
        }
        if (json == null) {
            return new JSONArray();
        }
        // optJSONArray gives null for a missing or non-array key, so this can return null as well
        // as an empty array.
        return json.optJSONArray(jsonKey);
    }

    public final String getString(String jsonKey) {
        if (TextUtils.isEmpty(jsonKey)) {
            return "";
        }
        if (json == null) {
            return "";
        }
        return json.optString(jsonKey);
    }

    public final long getLong(String jsonKey) {
        if (TextUtils.isEmpty(jsonKey)) {
            return -1;
        }
        if (json == null) {
            return -1;
        }
        // A missing key gives optLong's 0, not -1; -1 only means an empty key or no parsed object.
        return json.optLong(jsonKey);
    }

    public final double getDouble(String jsonKey) {
        if (TextUtils.isEmpty(jsonKey)) {
            return -1;
        }
        if (json == null) {
            return -1;
        }
        // A missing key gives optDouble's NaN here.
        return json.optDouble(jsonKey);
    }

    public final Map<String, String> getStringMap(String jsonKey) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            // A missing key or no parsed object throws inside the try and leaves the map empty;
            // values become strings, e.g. {"a":1} yields a -> "1".
            JSONObject retObj = json.optJSONObject(jsonKey);
            Iterator<String> it = retObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = retObj.optString(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            // ignored
        }
        return map;
    }

    public final List<String> getStringList(String jsonKey) {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray retObj = json.optJSONArray(jsonKey);
            if (retObj == null) {
                return list;
            }
            for (int index = 0; index < retObj.length(); index++) {
                String value = retObj.optString(index);
                list.add(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public final int getInt(String jsonKey) {
        if (TextUtils.isEmpty(jsonKey)) {
            return -1;
        }
        if (json == null) {
            return -1;
        }
        return json.optInt(jsonKey);
    }

}
