package com.brivitor.appcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brivitor.TestHost;
import com.brivitor.TestLogin;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.appcloud.activity.SplashActivity;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.libversion.VersionManager;
import com.brivitor.user.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Login's and Main's version checks offer a newer client, at most once a day unless forced. */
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

    /**
     * From the start, without a saved login: Login offers a forced update, with no way to put it off;
     * the apk fetched goes to the installer through a link it may read.
     */
    @Test
    public void loginOffersAForcedUpdate() {
        CCSPUtil.put(app, "Auto_login", false);
        // any file the stand-in serves does as the apk
        TestHost.server().publishVersion("1.0.2", 1, "http://127.0.0.1:" + TestHost.server().port() + "/hsz/resource/get/ad", "必须更新");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent login = TestHost.await(() -> shadowOf(app).getNextStartedActivity());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertNotNull(TestHost.await(() -> VersionManager.getInstance().isDialogShowing() ? true : null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = TestHost.await(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : null;
        });
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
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
