package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brivitor.TestHost;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.XnMd5Util;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.user.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with account and password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    private static LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.user_login_password)).setText(password);
        login.findViewById(R.id.user_login_btn).performClick();
        return login;
    }

    @Test
    public void goodPasswordStoresSessionAndOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        logIn("13800000000", "demo1234");
        Intent next = TestHost.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, CCSPUtil.get(app, "Auto_login", false));
        // kept for the next start as md5(password), not as the password
        assertEquals(XnMd5Util.encode("demo1234"), CCSPUtil.get(app, "password", ""));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Application app = RuntimeEnvironment.getApplication();
        logIn("13800000000", "wrong-password");
        assertEquals("账号或密码错误", TestHost.await(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        logIn("13800000000", "");
        // shown at once, before the looper ran any reply
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_login_password_empty), ShadowToast.getTextOfLatestToast());
    }
}
