/* Stand-in for Android-PickerView (not served on Maven here): callback of the time picker. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date confirmed in a {@link com.bigkoo.pickerview.view.TimePickerView}.
 */
public interface OnTimeSelectListener {

    /**
     * @param date the picked moment
     * @param v    the view passed to {@code show(View)}, or null when shown with {@code show()}
     */
    void onTimeSelect(Date date, View v);
}
