/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: a raw reply. */
package com.amap.api.col.cachesync;

/**
 * A raw reply: status code and body bytes.
 */
public class HttpResponse {

    public final int code;
    public final byte[] data;

    public HttpResponse(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
