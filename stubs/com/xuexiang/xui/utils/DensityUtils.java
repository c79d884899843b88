/* Stand-in for the XUI library (not served on Maven here): dp/px conversion. */
package com.xuexiang.xui.utils;

import android.content.Context;

/**
 * Converts between dp and px with the display density.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
