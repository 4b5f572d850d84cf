package com.bradador.eduol.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day arithmetic for course end dates.
 */
public class TimeUtil {

    /**
     * Whole days from today to the date (written in pattern); 0 or less once it has passed,
     * 0 also when the date can't be read.
     */
    public static long getCountDownDays(String pattern, String date) {
        try {
            long end = new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return Math.round((end - today.getTimeInMillis()) / (24.0 * 60 * 60 * 1000));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The date n days from today, as yyyy-MM-dd.
     */
    public static String plusDay(int n) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, n);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }
}
