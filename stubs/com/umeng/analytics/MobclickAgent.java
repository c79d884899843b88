/*
 * Stand-in for Umeng analytics' MobclickAgent (an analytics service; the served jar fails bytecode
 * verification under Robolectric): it keeps which page is in front instead of reporting it.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Page-session calls of the screens.
 */
public class MobclickAgent {

    private static Context resumed;

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }
}
