package com.brivitor.libcommon.uiutil.widget;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局Toast，可在任意线程调用
 */
public class ToastHelper {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(String msg) {
        if (application == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
