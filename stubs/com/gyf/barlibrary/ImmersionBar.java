/* Stand-in for ImmersionBar 2.x (not served on Maven here): applies status/navigation bar colours and flags through the Window. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-activity bar configuration. {@link #with(Activity)} returns the instance kept for that
 * activity (created on first use), the setters record options, {@link #init()} applies them to the
 * window and {@link #destroy()} forgets the instance.
 */
public class ImmersionBar {

    private static final Map<String, ImmersionBar> INSTANCES = new HashMap<>();

    private final Activity activity;
    private final String key;
    private int statusBarColor = 0x00000000;
    private int navigationBarColor = 0xFF000000;
    private boolean navigationBarColorSet;
    private boolean statusBarDarkFont;
    private boolean fitsSystemWindows;
    private boolean fullScreen;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    private static String keyOf(Object owner) {
        return owner.getClass().getName() + "@" + System.identityHashCode(owner);
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        String key = keyOf(activity);
        synchronized (INSTANCES) {
            ImmersionBar bar = INSTANCES.get(key);
            if (bar == null) {
                bar = new ImmersionBar(activity, key);
                INSTANCES.put(key, bar);
            }
            return bar;
        }
    }

    /** Status bar colour as a colour value (ARGB int). */
    public ImmersionBar statusBarColorInt(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    /** Navigation bar colour as a colour resource id. */
    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        this.navigationBarColor = ContextCompat.getColor(activity, navigationBarColorRes);
        this.navigationBarColorSet = true;
        return this;
    }

    /** Dark status bar icons/text (API 23+). */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.statusBarDarkFont = darkFont;
        return this;
    }

    /** True keeps the content below the status bar; false lets it draw underneath. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** True lets the content also draw underneath the navigation bar. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide == null ? BarHide.FLAG_SHOW_BAR : barHide;
        return this;
    }

    /** Applies the recorded options to the activity window. */
    public void init() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            if (navigationBarColorSet) {
                window.setNavigationBarColor(navigationBarColor);
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_SHOW_BAR:
            default:
                break;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            if (Build.VERSION.SDK_INT >= 20) {
                root.requestApplyInsets();
            } else {
                root.requestFitSystemWindows();
            }
        }
    }

    /** Forgets the instance kept for this activity. */
    public void destroy() {
        synchronized (INSTANCES) {
            INSTANCES.remove(key);
        }
    }

    /** Height in pixels of the status bar, from the platform "status_bar_height" dimen (0 if absent). */
    public static int getStatusBarHeight(Activity activity) {
        return getStatusBarHeight((Context) activity);
    }

    private static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id == 0) {
            return 0;
        }
        try {
            return res.getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
