/*
 * Parses and formats dates with a new GMT+8 SimpleDateFormat built for each call.
 */
package com.belsaren.patient.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Parses and formats in GMT+8, the zone NoScrollGridView.getWeekOfDate reads the weekday in.
 */
public class DateUtils {

    private static SimpleDateFormat format(String pattern) {
        // Built fresh each time because SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf;
    }

    /**
     * 文字转日期，格式不符时返回null
     */
    public static Date getDate(String text, String pattern) {
        // Only ParseException is caught; parse reads from the start of the text and can stop
        // before trailing characters.
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDateString(Date date, String pattern) {
        return format(pattern).format(date);
    }
}
