/*
 * Converts between dp or sp and pixels using two static scale factors, and measures the
 * straight-line distance between two points in px or dp. The factors are static and shared, so
 * setDensity on the singleton and the static setScaledDensity must run before any conversion.
 * Until then both are 0: dip2px and sp2px return 0, and the px-to-unit methods divide by zero,
 * which for floats gives Infinity or NaN rather than an exception.
 */
package app.zc.com.commons.utils;

import android.graphics.Point;

public class DensityUtil {

    private static DensityUtil densityUtil;

    private static float density;
    private static float scaledDensity;

    private DensityUtil() {

    }

    public static DensityUtil getInstance() {
        if (null == densityUtil) {
            densityUtil = new DensityUtil();
        }
        return densityUtil;
    }

    public DensityUtil setDensity(float density) {
        DensityUtil.density = density;
        return this;
    }

    public static void setScaledDensity(float scaledDensity) {
        DensityUtil.scaledDensity = scaledDensity;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * density + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转换成为 dp
     */
    public static float px2dp(int pxValue) {
        return pxValue / density;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(float spValue) {
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * 根据手机的分辨率将 px 的单位 转成为 sp
     */
    public static float px2sp(int pxValue) {
        return pxValue / scaledDensity;
    }


    public static int distancePx(Point point1, Point point2) {
        double d = Math.sqrt((Math.pow((point1.x - point2.x), 2) + (Math.pow((point1.y - point2.y), 2))));
        // The int conversion truncates, so a distance of 5.9 px becomes 5 before distanceDp
        // converts it.
        return Double.valueOf(d).intValue();
    }

    public static float distanceDp(Point point1, Point point2) {
        int px = distancePx(point1, point2);
        return px2dp(px);
    }
}
