package com.brivitor.basic.helper;

import android.app.Activity;
import android.view.View;

/**
 * Shows or hides the system navigation bar of an activity.
 */
public class NavigationBarHelper {

    public static void showBottomMenu(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void hideBottomMenu(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
