package com.solbetro.develop.library.tools;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shared helpers of the library: the application context, set once at start-up, and small view
 * utilities.
 */
public class VMTools {

    private static Context sContext;

    private VMTools() {
    }

    /**
     * Keeps the application context of context; later calls replace it.
     */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * @return the application context given to init, or null before init
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * Converts dp to whole pixels with the display density of context.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Hides the soft keyboard if the focused view of activity holds it.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
