/*
 * Collects request parameters in one string map through chained addParam calls. Every overload
 * skips the entry when its flag is false or the key is empty, and a repeated key overwrites the
 * earlier value. getParams returns the map itself, so later adds still show up in it.
 */
package com.amap.api.col.cachesync;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * http请求参数生成器
 */
public final class ParamsBuilder {

    private HashMap<String, String> params = new HashMap<String, String>();

    public final ParamsBuilder addParam(String key,
                                                String value) {
        return addParam(key, value, true);
    }

    public final ParamsBuilder addParam(String key, String value,
                                                boolean able) {
        if (!able) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        // A null value is stored as an empty string, so the key is still sent, e.g. ("k", null)
        // stores k = "".
        String tempValue = (value == null) ? "" : value;
        params.put(key, tempValue);
        return this;
    }

    public final ParamsBuilder addParam(String key, int value) {
        return addParam(key, value, true);
    }

    public final ParamsBuilder addParam(String key, int value,
                                                boolean able) {
        if (!able) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        // Numbers are stored as decimal text, e.g. -5 becomes "-5".
        params.put(key, value + "");
        return this;
    }

    public final ParamsBuilder addParam(String key, long value) {
        return addParam(key, value, true);
    }

    public final ParamsBuilder addParam(String key, long value,
                                                boolean able) {
        if (!able) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        params.put(key, value + "");
        return this;
    }

    public final HashMap<String, String> getParams() {
        return params;
    }
}
