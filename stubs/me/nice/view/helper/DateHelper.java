/* Stand-in for the me.nice view library (not served on Maven here): date computations used with the wheel pickers. */
package me.nice.view.helper;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers computed with {@link Calendar}.
 */
public final class DateHelper {

    private DateHelper() {
    }

    /**
     * The minute of {@code date} rounded up to the next multiple of {@code step} (unchanged when
     * already a multiple). The result may be 60, e.g. 10:57 with step 5 gives 60; a lenient
     * Calendar carries that into the next hour.
     */
    public static int getMinuteOf(Date date, int step) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int minute = calendar.get(Calendar.MINUTE);
        if (step <= 1) {
            return minute;
        }
        return ((minute + step - 1) / step) * step;
    }
}
