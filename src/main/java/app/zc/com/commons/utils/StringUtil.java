/*
 * Static helpers for strings: taking the last characters, checking for emptiness, formatting with
 * a fixed locale and comparing dotted version numbers.
 */
package app.zc.com.commons.utils;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtil {
    /**
     * 截取后四位字符
     */
    public static String subEndFour(String str){
        // The string must have at least four characters. For example, "abc123" gives "c123", and a
        // shorter string makes substring throw.
        return str.substring(str.length() - 4);
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str) {
        if (null == str) {
            return true;
        }
        if (str.equals("")) {
            return true;
        }
        boolean res = TextUtils.isEmpty(str);
        return res;

    }

    /**
     * 判断字符串是否不为空
     */
    public static boolean isNotEmpty(String str) {
        return isEmpty(str) == false;
    }

    /**
     * 返回String.format(Local.CHINA)
     */
    public static String format(String format, Object... args) {
        // A fixed locale keeps number and date formatting the same whatever the device language
        // is.
        return String.format(Locale.CHINA, format, args);
    }

    /**
     * 比较版本号: parts compared as numbers, a missing part counting as 0 ("1.3.0" is above "1.2.10")
     */
    public static int compareVersion(String latest, String current) {
        // split takes a regex, so the dot is escaped, and trailing empty parts are dropped.
        String[] latestParts = latest.split("\\.");
        String[] currentParts = current.split("\\.");
        int length = Math.max(latestParts.length, currentParts.length);
        for (int i = 0; i < length; i++) {
            // A part that is missing or empty counts as 0, so "1.2" equals "1.2.0". A part that is
            // not a number makes parseInt throw.
            int l = i < latestParts.length && !latestParts[i].isEmpty() ? Integer.parseInt(latestParts[i]) : 0;
            int c = i < currentParts.length && !currentParts[i].isEmpty() ? Integer.parseInt(currentParts[i]) : 0;
            if (l != c) {
                // The first part that differs decides the result. For example, "1.10" against
                // "1.9" stops at index 1 because 10 > 9, and returns 1.
                return l > c ? 1 : -1;
            }
        }
        return 0;
    }
}
