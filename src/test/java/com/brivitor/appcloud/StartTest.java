package com.brivitor.appcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivitor.TestHost;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.appcloud.activity.SplashActivity;
import com.brivitor.basic.XnMd5Util;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.user.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen logs in again with a saved login, else opens Login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    private static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return TestHost.await(() -> shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutSavedLoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    private static void saveLogin(String password) {
        Application app = RuntimeEnvironment.getApplication();
        CCSPUtil.put(app, "Auto_login", true);
        CCSPUtil.put(app, "login_type", "0");
        CCSPUtil.put(app, "username", "13800000000");
        // as the login screen saves it
        CCSPUtil.put(app, "password", XnMd5Util.encode(password));
    }

    @Test
    public void savedLoginThatFailsOpensLogin() {
        saveLogin("an-old-password");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void savedLoginLogsInAgainAndOpensMain() {
        saveLogin("demo1234");
        Intent main = launch();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MainActivity.class, main).setup().get().isFinishing());
    }
}
