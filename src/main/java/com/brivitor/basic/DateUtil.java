package com.brivitor.basic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and interval formatting.
 */
public class DateUtil {

    /**
     * Formats an interval in milliseconds as days, hours and minutes; a negative one as zero.
     */
    public static String getIntervalTimes(long interval) {
        if (interval < 0) {
            interval = 0;
        }
        long minutes = interval / (60 * 1000L);
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + mins + "分钟";
        }
        return mins + "分钟";
    }

    public static String timeToFormat(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
