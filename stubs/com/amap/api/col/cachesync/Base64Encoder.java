/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: Base64 encoding. */
package com.amap.api.col.cachesync;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
