package com.obnolia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and comparison with text patterns.
 */
public class DateTimeUtils {

    public static final String FORMAT_SHORT = "yyyy-MM-dd";
    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long timeMillis, String pattern) {
        return format(new Date(timeMillis), pattern);
    }

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public static String getNow() {
        return format(new Date(), FORMAT_LONG);
    }

    /** null when the text does not match the pattern. */
    public static Date stringToDate(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Milliseconds from the first time to the second (negative when the second is earlier); both
     * as yyyy-MM-dd HH:mm:ss. 0 when either cannot be read.
     */
    public static long getTimeGap(String from, String to) {
        Date start = stringToDate(from, FORMAT_LONG);
        Date end = stringToDate(to, FORMAT_LONG);
        if (start == null || end == null) {
            return 0;
        }
        return end.getTime() - start.getTime();
    }

    /**
     * Compares two yyyy-MM-dd HH:mm:ss times: 1 when the first is later, -1 when it is earlier,
     * 0 when they are equal or either cannot be read.
     */
    public static int getTimeCompareSize(String first, String second) {
        Date a = stringToDate(first, FORMAT_LONG);
        Date b = stringToDate(second, FORMAT_LONG);
        if (a == null || b == null) {
            return 0;
        }
        return Integer.signum(a.compareTo(b));
    }
}
