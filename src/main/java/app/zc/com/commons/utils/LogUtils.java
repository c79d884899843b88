package app.zc.com.commons.utils;

import android.util.Log;

/**
 * Logcat wrapper. Messages longer than one logcat entry are split into several entries instead of
 * being cut off.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "zc";

    /**
     * Logcat drops the rest of an entry past about 4 KB, so long text is logged in pieces.
     */
    private static final int MAX_LENGTH = 1024;

    private static volatile boolean debug = true;

    private LogUtils() {
    }

    public static void d(String msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if (!debug) {
            return;
        }
        String safeTag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        String text = msg == null ? "null" : msg;
        if (text.length() <= MAX_LENGTH) {
            Log.println(priority, safeTag, text);
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.println(priority, safeTag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
