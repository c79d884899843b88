/* Stand-in for the qisheng RxNet library (not served on Maven here): debug logging to android.util.Log. */
package com.qisheng.rxnet.utils;

import android.util.Log;

/**
 * Logging helper; {@link #setEnabled(boolean)} switches it off.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "RxNet";
    private static volatile boolean enabled = true;

    private LogUtils() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }
}
