package com.brivitor.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.TestHost;
import com.brivitor.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The shared stand-in API server (TestHost), tap and wait helpers, and accounts made on it.
 */
public abstract class StandInTestBase {

    protected static StandInServer server;
    protected static String host;

    @BeforeClass
    public static void startServer() {
        server = TestHost.server();
        host = "http://127.0.0.1:" + server.port();
    }

    @Before
    public void resetTapGuard() throws Exception {
        // the double-tap guard keeps the last tap time across tests, while the test clock starts over
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    protected static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Lets the app's double-tap guard pass, then taps. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String uniquePhone() {
        return "139" + String.format("%08d", Math.abs(UUID.randomUUID().hashCode()) % 100000000);
    }

    /** Registers an account on the server (SMS code from the server's log) and signs it in for the app. */
    protected static JSONObject registerAndSignIn(String phone, String pwd) throws Exception {
        OkHttpClient client = new OkHttpClient();
        post(client, "/hsz/sms/post/send", "mobilePhone", phone, "smsBusinessCode", "REGISTER");
        post(client, "/hsz/oauth/post/signUp", "mobile", phone, "mobileCode", server.lastCode(phone), "pwd", pwd,
                "verificationType", "1");
        JSONObject auth = JSONObject.parseObject(client.newCall(new Request.Builder()
                .url(host + "/hsz/oauth/get/authCode?userName=" + phone).build()).execute().body().string());
        JSONObject login = post(client, "/hsz/oauth/post/checkLogin", "userName", phone, "signPwd", pwd,
                "authCode", auth.getJSONObject("response").getString("authCode")).getJSONObject("response");
        CCSPUtil.put(context(), "userId", login.getIntValue("userId"));
        CCSPUtil.put(context(), "session_id", login.getString("sessionId"));
        CCSPUtil.put(context(), "access_token", login.getString("accessToken"));
        CCSPUtil.put(context(), "username", phone);
        CCSPUtil.put(context(), "Auto_login", true);
        return login;
    }

    protected static JSONObject post(OkHttpClient client, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        String body = client.newCall(new Request.Builder().url(host + path).post(form.build()).build()).execute().body().string();
        return JSONObject.parseObject(body);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
