/*
 * Sets up the app's shared HTTP stack. initNetwork builds an OkHttp client that carries a
 * global-parameter interceptor and a body logger, then hands it to a_2 together with the context,
 * host address and debug flag. The parameter interceptor stays in a static field, so
 * setPostParamsInterceptor and setGetParamsInterceptor can add entries to its maps later; they do
 * nothing before initNetwork has run. getDefaultOkHttpClient lazily builds a separate, plainer
 * client whose logging follows the isLogging flag set by initNetwork, so call order decides
 * whether that client logs. setBaseUrl stores a new host and passes it on.
 */
package com.brivitor.basic.data.http;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.leonxtp.libnetwork.a_2;

import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.http.interceptor.GlobalApiParamInterceptor;
import com.brivitor.basic.global.HttpConfig;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.PhoneMessageUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class NetworkInitor {
    /**
     * Read by getDefaultOkHttpClient only when it first builds its client. A client built before
     * initNetwork sets this flag therefore has no logger, and later changes never reach it.
     */
    private static boolean isLogging = false;
    /**
     * Replaced by each getParamsInterceptor call and null until the first one. The two setters
     * write into whichever instance is stored here at the time.
     */
    private static GlobalApiParamInterceptor paramsInterceptor;
    /**
     * Volatile and assigned only inside the synchronized getter, so threads that read it see a
     * fully built client.
     */
    private static volatile OkHttpClient defaultOkHttpClient = null;

    /**
     * 初始化网络
     *
     * @param context
     * @param openDebug 是否支持日志打印
     */
    public static void initNetwork(Context context, boolean openDebug) {
        isLogging = openDebug;
        // Connect waits 7000 ms, and read and write wait 10000 ms. The pool keeps up to 5 idle
        // connections for 1 minute each. Because the parameter interceptor is added before the
        // logger, the logger sees each request after the global parameters are attached.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(getParamsInterceptor())
                .connectTimeout(7000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(5, 1L, TimeUnit.MINUTES)).retryOnConnectionFailure(true);
        // The logger is added whatever openDebug is. openDebug only sets isLogging and is passed
        // on to a_2.
        builder.addInterceptor(getLoggerInterceptor());
        // builder.build() runs here, after both interceptors are in place, so the client handed
        // over carries both.
        new a_2.a()
                .a(context)
                .a(AppBuildConfig.HOST_ADDRESS)
                .a(openDebug)
                .a(builder.build())
                .a();
    }


    public static void setPostParamsInterceptor(String key, String value) {
        // Before initNetwork has created the interceptor, the key and value are silently dropped
        // rather than queued.
        if (paramsInterceptor != null) {
            paramsInterceptor.getPostQueryParamsMap().put(key, value);
        }

    }


    public static void setGetParamsInterceptor(String key, String value) {
        if (paramsInterceptor != null) {
            paramsInterceptor.getQueryParamsMap().put(key, value);
        }

    }

    /**
     * The URL is stored under the key "hostUrl" before it is passed on, so both take the same
     * string.
     */
    public static void setBaseUrl(Context context, String baseUrl) {
        CCSPUtil.put(context, "hostUrl", baseUrl);
        a_2.a().a(baseUrl);
    }

    /**
     * Each call builds a fresh interceptor and overwrites paramsInterceptor, so entries added
     * earlier through the setters are not carried into the new one.
     */
    private static GlobalApiParamInterceptor getParamsInterceptor() {
        // Each device field is filled only when it is still empty, so a value set earlier in
        // HttpConfig wins over the lookup. Each lookup uses SingletonHolder.APPLICATION, which
        // must already be set.
        if (TextUtils.isEmpty(HttpConfig.DEVICE)) {
            HttpConfig.DEVICE = PhoneMessageUtil.getPhoneImei(SingletonHolder.APPLICATION);
        }

        if (TextUtils.isEmpty(HttpConfig.CUID)) {
            HttpConfig.CUID = PhoneMessageUtil.getUniqueCUID(SingletonHolder.APPLICATION);
        }

        if (TextUtils.isEmpty(HttpConfig.MAC)) {
            HttpConfig.MAC = PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.APPLICATION);
        }
        // Unlike the three lookups above, UUID is read from stored values under "uuid_code",
        // defaulting to an empty string.
        if (TextUtils.isEmpty(HttpConfig.UUID)) {
            HttpConfig.UUID = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "uuid_code", "");
        }
        // Post requests get the larger set, including device, mac, times, cuid, uuid and
        // sysVersion. Get requests get only the app, channel and patch fields. The ignore address
        // is the statistics host, a slash and GATHER_COLLECT joined as plain strings.
        paramsInterceptor = new GlobalApiParamInterceptor.Builder().addPostQueryParam("clientId", HttpConfig.CLIENT_ID)
                .addPostQueryParam("version", String.valueOf(AppBuildConfig.VERSION_CODE))
                .addPostQueryParam("v", AppBuildConfig.VERSION_NAME)
                .addPostQueryParam("os", HttpConfig.CLIENT)
                .addPostQueryParam("client", HttpConfig.CLIENT)
                .addPostQueryParam("source", AppBuildConfig.CHANNEL_ID)
                .addPostQueryParam("channelCode", AppBuildConfig.CHANNEL_ID)
                .addPostQueryParam("sysVersion", HttpConfig.SYS_VERSION)
                .addPostQueryParam("platform", HttpConfig.PLATFORM)
                .addPostQueryParam("device", HttpConfig.DEVICE)
                .addPostQueryParam("mac", HttpConfig.MAC)
                .addPostQueryParam("times", HttpConfig.TIMERS)
                .addPostQueryParam("cuid", HttpConfig.CUID)
                .addPostQueryParam("uuid", HttpConfig.UUID)
                .addPostQueryParam("patchId", HttpConfig.PATCH_ID)
                .addPostQueryParam("patchVersion", HttpConfig.PATCH_VERSION)
                .addPostQueryParam("activityVersion", HttpConfig.ACTICITY_VERSION)
                .addPostQueryParam("supportKvip", "true")
                .addGetQueryParam("clientId", HttpConfig.CLIENT_ID)
                .addGetQueryParam("version", String.valueOf(AppBuildConfig.VERSION_CODE))
                .addGetQueryParam("platform", HttpConfig.PLATFORM)
                .addGetQueryParam("client", HttpConfig.CLIENT)
                .addGetQueryParam("source", AppBuildConfig.CHANNEL_ID)
                .addGetQueryParam("channelCode", AppBuildConfig.CHANNEL_ID)
                .addGetQueryParam("v", AppBuildConfig.VERSION_NAME)
                .addGetQueryParam("os", HttpConfig.CLIENT)
                .addGetQueryParam("patchId", HttpConfig.PATCH_ID)
                .addGetQueryParam("patchVersion", HttpConfig.PATCH_VERSION)
                .addGetQueryParam("activityVersion", HttpConfig.ACTICITY_VERSION)
                .addGetQueryParam("supportKvip", "true")
                .addIgnoreGlobalParamUrl(AppBuildConfig.STATISTICS_HOST + "/" + API_URLs.GATHER_COLLECT)
                .build();
        return paramsInterceptor;
    }

    /**
     * Returns a new logger on every call. Level.BODY writes request and response headers and
     * bodies, each line to Rlog.d under the tag "OkHttp_Logger".
     */
    public static HttpLoggingInterceptor getLoggerInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                Rlog.d("OkHttp_Logger", message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }


    /**
     * Synchronized, so concurrent first calls build only one client. Later calls return that same
     * instance.
     */
    public static synchronized OkHttpClient getDefaultOkHttpClient() {
        if (defaultOkHttpClient == null) {
            // This client reuses the timeouts of initNetwork but has no parameter interceptor and
            // uses OkHttp's default connection pool.
            OkHttpClient.Builder builder = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(7000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true);
            if (isLogging) {
                builder.addInterceptor(getLoggerInterceptor());
            }
            defaultOkHttpClient = builder.build();
        }

        return defaultOkHttpClient;
    }
}
