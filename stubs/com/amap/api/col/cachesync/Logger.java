/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: logging. */
package com.amap.api.col.cachesync;

import android.util.Log;

/**
 * Logs under the tag "AMapTrack".
 */
public final class Logger {

    private static final String TAG = "AMapTrack";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
