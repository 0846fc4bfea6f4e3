package com.brivitor.basic.global;

import android.os.Build;

import com.brivitor.basic.AppBuildConfig;

/**
 * Values sent with every request as global params. The device ones are filled in by NetworkInitor.
 */
public class HttpConfig {

    public static String CLIENT_ID = AppBuildConfig.CLIENT_ID;
    public static String CLIENT = "android";
    public static String PLATFORM = "android";
    public static String SYS_VERSION = Build.VERSION.RELEASE;
    public static String DEVICE = "";
    public static String MAC = "";
    public static String TIMERS = "";
    public static String CUID = "";
    public static String UUID = "";
    public static String PATCH_ID = "";
    public static String PATCH_VERSION = "";
    public static String ACTICITY_VERSION = "";
}
