package com.brivitor.basic.global;

import com.brivitor.basic.AppBuildConfig;

/**
 * Base URLs of the servers, all derived from AppBuildConfig.HOST_ADDRESS.
 */
public class BriviTorURL {

    public static String HOST = AppBuildConfig.HOST_ADDRESS;
    public static String URL_SCREEN_HOST = AppBuildConfig.HOST_ADDRESS;
    public static String URL_STATISTICS_HOST = AppBuildConfig.STATISTICS_HOST;
    public static String URL_REPORT_HOST = AppBuildConfig.HOST_ADDRESS;

    public static String getHOST() {
        return HOST;
    }

    public static void setHOST(String host) {
        HOST = host;
    }
}
