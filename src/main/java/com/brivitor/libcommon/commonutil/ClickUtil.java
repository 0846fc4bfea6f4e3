package com.brivitor.libcommon.commonutil;

import android.os.SystemClock;

/**
 * Drops clicks that come too soon after the previous one.
 */
public class ClickUtil {

    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    /**
     * True when the previous click was less than interval ms ago (by a clock that did not go back);
     * every call counts as a click.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        boolean fast = lastClickTime != 0 && gap >= 0 && gap < interval;
        lastClickTime = now;
        return fast;
    }
}
