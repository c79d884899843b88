/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: sends requests to the in-memory track service (com.amap.api.track.TrackStore). */
package com.amap.api.col.cachesync;

import com.amap.api.track.TrackStore;

import java.nio.charset.StandardCharsets;

/**
 * Delivers requests to the track service and returns its raw reply (status 200).
 */
public final class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public static HttpResponse get(BaseRequest request, boolean https) {
        return send(request);
    }

    public static HttpResponse post(BaseRequest request, boolean https) {
        return send(request);
    }

    private static HttpResponse send(BaseRequest request) {
        if (request == null) {
            return null;
        }
        String reply = TrackStore.handle(request.getPath(), request.getParams());
        return new HttpResponse(200, reply.getBytes(StandardCharsets.UTF_8));
    }
}
