package com.brivitor.libcommon.commonutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    public static String LongToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public static String LongToDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public static String getStringDate() {
        return LongToDateTime(System.currentTimeMillis());
    }

    /**
     * A duration in ms shown as "x天x小时", or "x小时x分钟" under a day; 0 or less shows "0分钟".
     */
    public static String getShowData(long millis) {
        if (millis <= 0) {
            return "0分钟";
        }
        long minutes = millis / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        return hours + "小时" + minutes % 60 + "分钟";
    }
}
