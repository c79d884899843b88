/*
 * Sends one request by GET or POST and turns the reply into a BaseResponse, after first checking
 * that a network is up. The request gets its protocol type and context before sending. The reply
 * bytes are optionally decoded, then Base64-encoded and handed to BaseResponse.createFrom. No
 * network, a null request and an empty reply return factory responses, while an exception passes
 * an empty string to createFrom.
 */
package com.amap.api.col.cachesync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.track.query.entity.ProtocolType;
import com.amap.api.track.query.model.BaseResponse;

public final class NetworkUtils {
    /**
     * 发送请求
     * @param context Context
     * @param req 请求参数
     * @param protocolType Protocol type
     * @return 响应
     */
    public static BaseResponse sendRequest(Context context, BaseRequest req, int protocolType) {
        if (!isNetworkConnected(context)) {
            return ResponseFactory.createNoNetworkResponse();
        }
        if (null == req) {
            Logger.log("BaseRequest is null");
            return ResponseFactory.createErrorResponse();
        }

        req.setProtocolType(protocolType);
        req.setContext(context);

        HttpResponse response = null;
        String dataCipherDecoded = "";
        try {
            // Method value 1 means GET and any other value is sent by POST, over HTTPS when the
            // protocol type says so.
            if (1 == req.getMethod()) {
                HttpClient.getInstance();
                response = HttpClient.get(req, ProtocolType.isHttps(protocolType));
            } else {
                HttpClient.getInstance();
                response = HttpClient.post(req, ProtocolType.isHttps(protocolType));
            }
            if (null == response || null == response.data) {
                return ResponseFactory.createErrorResponse();
            }

            byte[] data = response.data;
            // When the request expects cipher output, the bytes are decoded with the context
            // first; otherwise they are encoded as received.
            dataCipherDecoded = Base64Encoder.encode(req.isOutputCipher() ? Base64Decoder.decode(context, data) : data);

        } catch (Exception ex) {
            Logger.logError("ex " + ex);
            dataCipherDecoded = "";
        }

        return BaseResponse.createFrom(dataCipherDecoded);

    }

    /**
     * 网络是否可用
     */
    private static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            android.net.NetworkInfo.State network = networkInfo.getState();
            if (network != null) {
                // Any state other than these two counts as connected, so CONNECTING and UNKNOWN
                // also return true.
                if (network != NetworkInfo.State.DISCONNECTED
                        && network != NetworkInfo.State.DISCONNECTING) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

}
