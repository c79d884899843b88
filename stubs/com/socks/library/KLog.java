/* Stand-in for KLog (not served on Maven here): tagged logging that writes to android.util.Log. */
package com.socks.library;

import android.util.Log;

/**
 * Logging helper. {@code X(msg)} logs with the default tag plus the calling class and line;
 * {@code X(tag, objects...)} logs the objects joined by spaces under {@code tag}. Logging can be
 * switched off with {@link #init(boolean)}.
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";
    private static volatile boolean enabled = true;
    private static volatile String globalTag = DEFAULT_TAG;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void init(boolean isShowLog, String tag) {
        enabled = isShowLog;
        globalTag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, null, msg);
    }

    public static void v(String tag, Object... objects) {
        print(Log.VERBOSE, tag, join(objects));
    }

    public static void d(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, join(objects));
    }

    public static void i(Object msg) {
        print(Log.INFO, null, msg);
    }

    public static void i(String tag, Object... objects) {
        print(Log.INFO, tag, join(objects));
    }

    public static void w(Object msg) {
        print(Log.WARN, null, msg);
    }

    public static void w(String tag, Object... objects) {
        print(Log.WARN, tag, join(objects));
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, join(objects));
    }

    private static String join(Object... objects) {
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.valueOf(objects[i]));
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, Object msg) {
        if (!enabled) {
            return;
        }
        String text = String.valueOf(msg);
        if (tag == null || tag.isEmpty()) {
            tag = globalTag;
            text = caller() + " " + text;
        }
        // Log drops anything past ~4000 characters, so long messages are split.
        final int chunk = 3500;
        for (int start = 0; start < text.length() || start == 0; start += chunk) {
            Log.println(priority, tag, text.substring(start, Math.min(text.length(), start + chunk)));
            if (text.length() == 0) {
                break;
            }
        }
    }

    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!element.getClassName().equals(KLog.class.getName())) {
                return "[(" + element.getFileName() + ":" + element.getLineNumber() + ")#"
                        + element.getMethodName() + "]";
            }
        }
        return "";
    }
}
