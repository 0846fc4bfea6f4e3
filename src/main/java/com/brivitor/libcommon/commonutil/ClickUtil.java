package com.brivitor.libcommon.commonutil;

/**
 * 防止连续点击：两次点击的间隔小于给定毫秒数（默认500）时算作连续点击
 */
public class ClickUtil {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    public static synchronized boolean isFastDoubleClick(long intervalMillis) {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < intervalMillis;
        lastClickTime = time;
        return fast;
    }
}
