package app.zc.com.commons.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Server times are Unix timestamps in seconds unless a method name says
 * Millisecond; text is formatted in the device time zone.
 */
public class DateUtil {

    private static final String HOUR_MINUTE = "HH:mm";

    private DateUtil() {
    }

    /**
     * The current moment.
     */
    public static Date getToday() {
        return new Date();
    }

    /**
     * This moment tomorrow.
     */
    public static Date getTomorrow() {
        return addDays(new Date(), 1);
    }

    /**
     * This moment the day after tomorrow.
     */
    public static Date getTheDayAfter() {
        return addDays(new Date(), 2);
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /**
     * Month of the year, 1 to 12.
     */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    /**
     * Day of the month, 1 to 31.
     */
    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whole months from the earlier to the later of the two dates, counting a month only once its
     * day of month is reached: Jan 31 to Feb 28 is 0, Jan 15 to Jul 15 is 6.
     */
    public static int getMonthDiff(Date date1, Date date2) {
        Calendar start = calendar(date1.before(date2) ? date1 : date2);
        Calendar end = calendar(date1.before(date2) ? date2 : date1);
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return Math.max(months, 0);
    }

    /**
     * Timestamp in seconds to a Date.
     */
    public static Date stampToDate(long second) {
        return new Date(second * 1000L);
    }

    /**
     * A Date to a timestamp in seconds.
     */
    public static long stampDateToSecond(Date date) {
        return date.getTime() / 1000L;
    }

    /**
     * "HH:mm" of a timestamp in seconds.
     */
    public static String stampToHourAndMinute(long second) {
        return format(new Date(second * 1000L), HOUR_MINUTE);
    }

    /**
     * "HH:mm" of a timestamp in milliseconds.
     */
    public static String stampToHourAndMinuteUseMillisecond(long millisecond) {
        return format(new Date(millisecond), HOUR_MINUTE);
    }

    /**
     * A duration in milliseconds as "mm:ss"; minutes go past 59 rather than rolling into hours.
     */
    public static String stampToMinuteAndSecond(long millisecond) {
        long totalSeconds = Math.max(millisecond, 0) / 1000L;
        return String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * Formats a timestamp in seconds with the pattern.
     */
    public static String parseDateToStr(long second, String pattern) {
        return format(new Date(second * 1000L), pattern);
    }

    public static String parseDateToStr(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Parses text with the pattern; null when the text is empty or does not match.
     */
    public static Date parseStrToDate(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses text with the pattern into a timestamp in seconds; 0 when it cannot be parsed.
     */
    public static long parseStrToSecond(String text, String pattern) {
        Date date = parseStrToDate(text, pattern);
        return date == null ? 0L : date.getTime() / 1000L;
    }

    /**
     * Compares a timestamp in seconds with today. Element 0 is the day offset as text ("-1"
     * yesterday, "0" today, "1" tomorrow, "2" the day after) and is "" for any other day; element
     * 1 is the "HH:mm" time.
     */
    public static String[] compareTime(long second) {
        return compareTimeUseMillisecond(second * 1000L);
    }

    /**
     * Same as compareTime for a timestamp in milliseconds.
     */
    public static String[] compareTimeUseMillisecond(long millisecond) {
        Calendar target = startOfDay(new Date(millisecond));
        Calendar today = startOfDay(new Date());
        long dayDiff = Math.round((target.getTimeInMillis() - today.getTimeInMillis()) / (24d * 60 * 60 * 1000));
        String offset = dayDiff >= -1 && dayDiff <= 2 ? String.valueOf(dayDiff) : "";
        return new String[]{offset, stampToHourAndMinuteUseMillisecond(millisecond)};
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
