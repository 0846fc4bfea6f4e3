package com.brivitor.bizlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen measures and the soft keyboard.
 */
public class UIUtils {

    /**
     * Full screen height in px, the navigation bar included.
     */
    public static int getScreenHeightWithVirtualKeyboard(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Height of the navigation bar in px (0 when there is none).
     */
    public static int getVirtualBarHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return Math.max(0, getScreenHeightWithVirtualKeyboard(context) - metrics.heightPixels);
    }

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void hideActivitySoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * How far the keyboard (keyboardHeight px high, at the bottom of the window) covers view: the
     * distance from the view's bottom up to the keyboard's top as a negative number, 0 when the
     * view stays clear of it.
     */
    public static int viewBottomDistanceKeyBoardSize(Activity activity, View view, int keyboardHeight) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewBottom = location[1] + view.getHeight();
        int keyboardTop = activity.getWindow().getDecorView().getHeight() - keyboardHeight;
        return Math.min(0, keyboardTop - viewBottom);
    }
}
