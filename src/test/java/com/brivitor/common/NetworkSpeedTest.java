package com.brivitor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brivitor.TestHost;
import com.brivitor.TestLogin;
import com.brivitor.common.activity.NetworkSpeedActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network test connects to each pad of the picked group and logs the result. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedTest {

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    @Test
    public void testsEachPadOfTheGroupAgainstTheStandIn() {
        TestLogin.demo(RuntimeEnvironment.getApplication());
        NetworkSpeedActivity activity = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.list);
        assertNotNull(TestHost.await(groups::getAdapter));
        assertEquals("默认分组", ((TextView) activity.findViewById(R.id.tv_select_device_name)).getText().toString());

        TextView check = activity.findViewById(R.id.check_network);
        check.performClick();
        assertNotNull(TestHost.await(() -> "重新检测".contentEquals(check.getText()) ? true : null));
        String log = ((TextView) activity.findViewById(R.id.test_Content)).getText().toString();
        // the demo account's default group holds 8 pads, all with one control node (protocol 2.0)
        assertEquals(8, log.split("测试云手机:", -1).length - 1);
        assertEquals(8, log.split("测试控制节点1:连接成功!", -1).length - 1);
        assertFalse(log.contains("连接失败"));
    }
}
