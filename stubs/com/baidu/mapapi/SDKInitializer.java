/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): SDK start-up state. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Keeps the application context and the coordinate type chosen at start-up; nothing else happens here.
 */
public final class SDKInitializer {

    private static Context appContext;

    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    /**
     * Remembers the application context (used e.g. to decode drawable resources into map icons).
     */
    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** Context given to {@link #initialize(Context)}, or null before that. */
    public static synchronized Context getContext() {
        return appContext;
    }

    /** Sets the coordinate type of every coordinate passed to and returned by the SDK. */
    public static synchronized void setCoordType(CoordType type) {
        if (type == null) {
            throw new IllegalArgumentException("coordType must not be null");
        }
        coordType = type;
    }
}
