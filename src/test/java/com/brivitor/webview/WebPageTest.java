package com.brivitor.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brivitor.TestHost;
import com.brivitor.TestLogin;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.webview.activity.WebActivity;
import com.brivitor.webview.fragment.WebFragment;
import com.brivitor.webview.view.impl.WebRfFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A web page by type in WebActivity, and its scripts' calls reaching the bridge's handlers. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    private static WebActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageAndAnswersItsBridgeCalls() throws Exception {
        TestLogin.demo(RuntimeEnvironment.getApplication());
        WebActivity activity = open("help");
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:" + TestHost.server().port() + "/h5/help.html", shadowOf(web).getLastLoadedUrl());
        // the page the WebView loads is the HTML itself
        okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(shadowOf(web).getLastLoadedUrl()).build()).execute();
        assertEquals("text/html; charset=utf-8", page.header("Content-Type"));
        assertTrue(page.body().string().startsWith("<!DOCTYPE html>"));
        WebRfFragment.JsBridge bridge = (WebRfFragment.JsBridge) shadowOf(web).getJavascriptInterface(WebFragment.JS_NAME);

        bridge.callToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        // each of the two buzzes lasts the first argument, with the second between them
        bridge.startVibrate(100L, 500L, 2);
        android.os.Vibrator vibrator = (android.os.Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{0, 100, 500, 100, 500}, shadowOf(vibrator).getPattern());

        bridge.hideTitleToolBar();
        TestHost.await(() -> activity.findViewById(R.id.web_title_bar).getVisibility() == View.GONE ? true : null);
        assertEquals(View.GONE, activity.findViewById(R.id.web_title_bar).getVisibility());

        bridge.getPadList();
        String answer = TestHost.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:success(")
                ? shadowOf(web).getLastLoadedUrl() : null);
        assertNotNull(answer);
        assertTrue(answer.contains("padCode"));
    }

    @Test
    public void aFailedLoadShowsTheLocalErrorPage() {
        WebActivity activity = open("about");
        WebView web = activity.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "http://127.0.0.1/h5/about.html");
        TestHost.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("file:") ? true : null);
        assertEquals("file:///android_asset/no_data/web_error.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void helpOpensTheHelpPage() {
        GlobalJumpUtil.launchHelp(RuntimeEnvironment.getApplication());
        Intent next = TestHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(WebActivity.class, next).setup().get().findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/help.html"));
    }
}
