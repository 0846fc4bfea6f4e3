package com.brivitor.libcommon.commonutil;

/**
 * 时间的展示
 */
public class TimeUtil {

    /**
     * 毫秒时长展示为"x天x小时"或"x小时x分钟"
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
