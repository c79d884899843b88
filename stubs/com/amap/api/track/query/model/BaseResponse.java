/* Stand-in for the AMap SDK (its track service needs AMap's servers): a track-service reply. */
package com.amap.api.track.query.model;

import android.util.Base64;

import com.amap.api.col.cachesync.JsonReader;

import java.nio.charset.StandardCharsets;

/**
 * A reply of the track service: error code (10000 is success), message and the JSON data.
 */
public class BaseResponse {

    /** Code of a successful reply. */
    public static final int CODE_SUCCESS = 10000;

    private int errorCode;
    private String errorMsg;
    private String data;

    public BaseResponse(int errorCode, String errorMsg, String data) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg == null ? "" : errorMsg;
        this.data = data == null ? "" : data;
    }

    /** A copy of another reply. */
    public BaseResponse(BaseResponse other) {
        this(other.errorCode, other.errorMsg, other.data);
    }

    /**
     * Parses a reply body given as Base64 of the JSON {"errcode":..,"errmsg":..,"data":..}; an
     * empty or unreadable body gives an error reply.
     */
    public static BaseResponse createFrom(String base64Body) {
        String json;
        try {
            json = new String(Base64.decode(base64Body == null ? "" : base64Body, Base64.NO_WRAP),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            json = "";
        }
        JsonReader reader = new JsonReader().setJson(json);
        if (reader.getString("errcode").isEmpty()) {
            return new BaseResponse(2019, "服务返回数据异常", "");
        }
        return new BaseResponse(reader.getInt("errcode"), reader.getString("errmsg"), reader.getString("data"));
    }

    public boolean isSuccess() {
        return errorCode == CODE_SUCCESS;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The reply's data as JSON text ("" when there is none). */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMsg;
    }
}
