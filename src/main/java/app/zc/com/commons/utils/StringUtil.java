package app.zc.com.commons.utils;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtil {
    /**
     * 截取后四位字符
     */
    public static String subEndFour(String str){
        // Needs at least four characters, otherwise substring throws; "13812345678" gives "5678".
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
        // A fixed locale keeps output independent of the device, e.g. format("%.2f", 1.5) gives
        // "1.50".
        return String.format(Locale.CHINA, format, args);
    }
}
