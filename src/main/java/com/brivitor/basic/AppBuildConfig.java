package com.brivitor.basic;

/**
 * Build settings of the app. The server host comes from the system property "brivitor.host".
 */
public class AppBuildConfig {

    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 1;
    public static final String CHANNEL_ID = "brivitor";
    public static final String CLIENT_ID = "android";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    /**
     * All modules are built into one app, so preferences are read directly instead of through CC.
     */
    public static final boolean IS_BUILD_ALL_COMPONENTS = true;

    public static final String HOST_ADDRESS = System.getProperty("brivitor.host", "http://127.0.0.1:8480");
    public static final String STATISTICS_HOST = HOST_ADDRESS;
}
