package com.brivitor.basic.helper;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * The back key on the home screen sends the app to the background instead of closing it.
 */
public class HomeKeyDownUtil {

    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            activity.moveTaskToBack(true);
            return true;
        }
        return false;
    }
}
