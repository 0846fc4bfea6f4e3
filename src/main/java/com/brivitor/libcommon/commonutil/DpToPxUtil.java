package com.brivitor.libcommon.commonutil;

import android.content.Context;

/**
 * Converts between dp and pixels on the device's screen.
 */
public class DpToPxUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
