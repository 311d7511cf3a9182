/* Stand-in for the telematics SDK's com.dortelor.sdk.util.Dates: formats, parses and shifts dates. */
package com.dortelor.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class Dates {

    private Dates() {
    }

    /** A log timestamp: local date and time with milliseconds. */
    public static String j(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** Null when the text does not match the pattern. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static Date now() {
        return new Date();
    }
}
