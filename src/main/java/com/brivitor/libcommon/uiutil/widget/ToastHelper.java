package com.brivitor.libcommon.uiutil.widget;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a short toast from any thread. With a screen direction of 90 or 270 degrees (landscape
 * play) the toast sits at the side the user reads from.
 */
public class ToastHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(msg, 0);
    }

    public static void show(final String msg, final int orientation) {
        if (msg == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(msg, orientation));
            return;
        }
        Context context = application();
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (orientation == 90) {
            toast.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        } else if (orientation == 270) {
            toast.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }

    /**
     * The running application, as the framework knows it.
     */
    @SuppressLint("PrivateApi")
    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
