/* Stand-in for the AMap SDK (its track service needs AMap's servers): transport protocol ids. */
package com.amap.api.track.query.entity;

/**
 * Protocol used to reach the track service.
 */
public final class ProtocolType {
    public static final int HTTPS = 1;

    private ProtocolType() {
    }

    public static boolean isHttps(int protocolType) {
        return protocolType == HTTPS;
    }
}
