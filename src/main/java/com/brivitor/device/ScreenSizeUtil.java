package com.brivitor.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the screen in pixels.
 */
public class ScreenSizeUtil {

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
