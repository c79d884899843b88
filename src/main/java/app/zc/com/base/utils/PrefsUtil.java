package app.zc.com.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's single SharedPreferences file, PREFS_NAME. Missing keys read as "",
 * 0, 0L or false, so callers never get null. Writes are applied asynchronously.
 */
public class PrefsUtil {

    /**
     * Name of the one preferences file every key lives in.
     */
    public static final String PREFS_NAME = "zc_prefs";

    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The stored text, or "" when the key is missing or was stored as null.
     */
    public static String getString(Context context, String key) {
        String value = prefs(context).getString(key, "");
        return value == null ? "" : value;
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void setLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * Removes every key in the file, login values and cached location alike.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
