/* Stand-in for the Umeng share SDK (not served on Maven here): device configuration, with the app context. */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The public static field context is the application context (read as DeviceConfigInternal.context);
 * it is filled when this class is first used and refreshed by UMShareAPI.get(Context).
 */
public final class DeviceConfigInternal {
    public static Context context = ContextUtil.getContext();

    private DeviceConfigInternal() {
    }

    /** Whether a package is installed on this device. */
    public static boolean isAppInstalled(String packageName, Context c) {
        if (c == null || packageName == null) {
            return false;
        }
        try {
            c.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
