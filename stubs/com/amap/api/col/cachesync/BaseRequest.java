/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: a request to the track service. */
package com.amap.api.col.cachesync;

import android.content.Context;

import java.util.Map;

/**
 * A request to the track service: method (1 GET, 2 POST), path, parameters, protocol and
 * context.
 */
public abstract class BaseRequest {
    public static final int METHOD_POST = 2;

    private int protocolType;
    private Context context;

    public abstract int getMethod();

    public abstract String getPath();

    public abstract Map<String, String> getParams();

    /** Whether the reply body is enciphered (never, for the stand-in service). */
    public boolean isOutputCipher() {
        return false;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
