package com.solbetro.develop.library.tools.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.solbetro.develop.library.tools.VMTools;

/**
 * Look shared by the library's views.
 */
public class VMTheme {

    /**
     * Shadow depth of raised cards, in dp.
     */
    private static final float SHADOW_DP = 2f;

    private VMTheme() {
    }

    /**
     * Raises view so it casts the card shadow. The shadow follows the view's background outline,
     * so a view without a background casts none.
     */
    public static void changeShadow(View view) {
        if (view == null) {
            return;
        }
        ViewCompat.setElevation(view, VMTools.dp2px(view.getContext(), SHADOW_DP));
    }
}
