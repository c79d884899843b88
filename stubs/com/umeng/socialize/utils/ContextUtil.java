/* Stand-in for the Umeng share SDK (not served on Maven here): holds the application context. */
package com.umeng.socialize.utils;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The application context, set by UMShareAPI.get(Context) and setContext; when nothing set it yet,
 * it is looked up once from the running process (ActivityThread.currentApplication).
 */
public final class ContextUtil {
    private static Context context;

    private ContextUtil() {
    }

    public static synchronized void setContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    public static synchronized Context getContext() {
        if (context == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method current = activityThread.getMethod("currentApplication");
                Object app = current.invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
                // Not inside an Android process: stays null.
            }
        }
        return context;
    }

    public static String getPackageName() {
        Context c = getContext();
        return c == null ? "" : c.getPackageName();
    }
}
