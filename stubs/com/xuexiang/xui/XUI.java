/* Stand-in for the XUI library (not served on Maven here): the library entry point. */
package com.xuexiang.xui;

import android.app.Application;
import android.util.Log;

/**
 * Keeps the application context the widgets may need and a debug-logging switch.
 */
public final class XUI {
    private static final String TAG = "XUI";

    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
    }

    public static void init(Application context) {
        sContext = context;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
        if (isDebug) {
            Log.d(TAG, "debug logging on");
        }
    }
}
