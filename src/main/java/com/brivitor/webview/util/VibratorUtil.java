package com.brivitor.webview.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibration asked for by the web page; cancel() stops the last one started.
 */
public class VibratorUtil {

    private static Vibrator vibrator;

    public static void vibrateOnce(Context context, long milliseconds) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * @param pattern delay, on, off, on... in ms
     * @param repeat  true repeats the pattern from its start until cancel()
     */
    public static void vibratePattern(Context context, long[] pattern, boolean repeat) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, repeat ? 0 : -1);
    }

    public static void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
