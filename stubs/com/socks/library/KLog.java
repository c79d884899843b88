/* Stand-in for KLog (not served on Maven here): tagged logging that writes to android.util.Log. */
package com.socks.library;

import android.util.Log;

/**
 * Logging helper. {@code e(tag, objects...)} logs the objects joined by spaces under {@code tag}
 * (an empty tag logs under the default tag plus the calling class and line).
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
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
        String text = String.valueOf(msg);
        if (tag == null || tag.isEmpty()) {
            tag = DEFAULT_TAG;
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
