/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: decoding of enciphered replies. */
package com.amap.api.col.cachesync;

import android.content.Context;
import android.util.Base64;

/**
 * Decodes an enciphered reply body; the stand-in service's "cipher" is plain Base64.
 */
public final class Base64Decoder {

    private Base64Decoder() {
    }

    public static byte[] decode(Context context, byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
