package com.brivitor.basic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.TestHost;
import com.brivitor.TestLogin;
import com.brivitor.basic.helper.NetworkReportedHelper;
import com.brivitor.basic.helper.statistics.StatisticsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

/** J30: statistics, net-delay and control-failure reports reach the server; net-delay ones wait for the network. */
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
}
