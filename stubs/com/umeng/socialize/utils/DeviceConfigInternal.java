/* Stand-in for the Umeng share SDK (not served on Maven here): device configuration, with the app context. */
package com.umeng.socialize.utils;

import android.content.Context;

/**
 * The public static field context is the application context (read as DeviceConfigInternal.context);
 * it is filled when this class is first used and refreshed by UMShareAPI.get(Context).
 */
public final class DeviceConfigInternal {
    public static Context context = ContextUtil.getContext();

    private DeviceConfigInternal() {
    }
}
