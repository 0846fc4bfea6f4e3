package com.brivitor.basic.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.global.HttpConfig;

/**
 * Device facts sent with reports: id, network, memory, operator and screen.
 */
public class UMeng_Util {

    public static String getCUID() {
        return HttpConfig.CUID;
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getCurrentNetworkType() {
        if (SingletonHolder.APPLICATION == null) {
            return "none";
        }
        ConnectivityManager cm = (ConnectivityManager) SingletonHolder.APPLICATION.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * Available and total memory in MB, as "available/total".
     */
    public static String getMemoryInfo() {
        if (SingletonHolder.APPLICATION == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) SingletonHolder.APPLICATION.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem / (1024 * 1024) + "/" + memoryInfo.totalMem / (1024 * 1024);
    }

    public static String getSimOperatorInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /**
     * The model, system version and screen of the device as JSON.
     */
    public static String getMetrics(Activity activity) {
        JSONObject metrics = new JSONObject();
        metrics.put("model", Build.MODEL);
        metrics.put("brand", Build.BRAND);
        metrics.put("sysVersion", Build.VERSION.RELEASE);
        if (activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            metrics.put("width", dm.widthPixels);
            metrics.put("height", dm.heightPixels);
            metrics.put("density", dm.densityDpi);
        }
        return metrics.toJSONString();
    }
}
