package com.brivitor.appcloud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivitor.TestHost;
import com.brivitor.TestLogin;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.libversion.VersionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J29: the main screen's version check offers a newer client, at most once a day unless forced. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private Application app;

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        TestLogin.demo(app);
    }

    @After
    public void withdraw() {
        TestHost.server().publishVersion(AppBuildConfig.VERSION_NAME, 0, "", "");
    }

    /** Opens the main screen, waits for its version check to be answered, closes it; true if the dialog showed. */
    private boolean check() {
        CCSPUtil.put(app, "uuid_code", "");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(TestHost.await(() -> "".equals(CCSPUtil.get(app, "uuid_code", "")) ? null : true));
        boolean shown = VersionManager.getInstance().isDialogShowing();
        main.pause().stop().destroy();
        return shown;
    }

    @Test
    public void sameVersionOffersNothing() {
        assertFalse(check());
    }

    @Test
    public void newerVersionIsOfferedOnceADayUnlessForced() {
        TestHost.server().publishVersion("1.0.1", 0, "http://127.0.0.1:1/app.apk", "修复问题");
        assertTrue(check());
        assertFalse(check());
        TestHost.server().publishVersion("1.0.1", 1, "http://127.0.0.1:1/app.apk", "必须更新");
        assertTrue(check());
    }
}
