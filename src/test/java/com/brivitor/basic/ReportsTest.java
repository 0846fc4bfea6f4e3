package com.brivitor.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.TestHost;
import com.brivitor.TestLogin;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.global.BriviTorURL;
import com.brivitor.basic.helper.NetworkReportedHelper;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.basic.listener.StatisticsCallBack;
import com.brivitor.bizlibrary.utils.LocationUtile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.Predicate;

/** Statistics, net-delay and control-failure reports reach the server; net-delay ones wait for the network. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    private static JSONObject received(Predicate<JSONObject> which) {
        return TestHost.await(() -> TestHost.server().statistics().stream().filter(which).findFirst().orElse(null));
    }

    @Test
    public void statisticsAndControlFailuresReachTheServer() {
        TestLogin.demo(RuntimeEnvironment.getApplication());
        StatisticsHelper.statisticsStatInfo("webverReport", null);
        NetworkReportedHelper.gatherControlFail(1001, "PADWEBVER", null);
        JSONObject stat = received(o -> "/bd-collector/deme/collect.html".equals(o.getString("path"))
                && o.getString("fact").contains("STAT_INFO"));
        assertNotNull(stat);
        assertTrue(stat.getString("body").length() > 0);
        assertNotNull(received(o -> "/gatherControlFail.json".equals(o.getString("path"))));
    }

    @Test
    public void aReportTheServerNeverGetsEndsAsAFailure() {
        TestLogin.demo(RuntimeEnvironment.getApplication());
        String host = BriviTorURL.URL_STATISTICS_HOST;
        BriviTorURL.URL_STATISTICS_HOST = "http://127.0.0.1:1";
        try {
            boolean[] failed = new boolean[1];
            StatisticsHelper.statisticsStatInfo("webverReport", null);
            StatisticsHelper.statisticsStatInfo("webverReport", null, new StatisticsCallBack() {
                @Override
                public void onUpSuccess() {
                }

                @Override
                public void onUpFail() {
                    failed[0] = true;
                }
            });
            assertNotNull(TestHost.await(() -> failed[0] ? true : null));
        } finally {
            BriviTorURL.URL_STATISTICS_HOST = host;
        }
    }

    @Test
    public void netDelayReportsAreKeptOfflineAndSentWhenTheNetworkReturns() {
        Application app = RuntimeEnvironment.getApplication();
        TestLogin.demo(app);
        File cache = new File(LocationUtile.getInstance(app).NETWORK_DELAY_REPORT_PATH);
        String host = BriviTorURL.URL_STATISTICS_HOST;
        BriviTorURL.URL_STATISTICS_HOST = "http://127.0.0.1:1";
        try {
            StatisticsHelper.statisticsAppNetDelayInfo("{\"md\":\"webver\",\"ver\":\"1.0.0\",\"icd\":\"PADDELAY\",\"ct\":1000,\"at\":42}");
            assertNotNull(TestHost.await(() -> cache.length() > 0 ? true : null));
        } finally {
            BriviTorURL.URL_STATISTICS_HOST = host;
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        JSONObject delay = received(o -> String.valueOf(o.getString("fact")).contains("APP_NET_DELAY"));
        assertNotNull(delay);
        assertTrue(delay.getString("fact").contains("webver"));
        assertEquals(0, cache.length());
    }
}
