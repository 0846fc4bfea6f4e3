package com.brivitor.device.view.impl;

import com.brivitor.standin.Purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.activity.GroupControlActivity;
import com.brivitor.device.activity.PlayActivity;
import com.brivitor.device.biz.play.player.PlayerManagePresenter;
import com.brivitor.device.dialog.PadListDialog;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.TestHost;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.device.PadScreens;
import com.brivitor.device.biz.padgrid.BasePadItem;
import com.brivitor.TestLogin;
import com.brivitor.standin.StandInServer;
import com.brivitor.webview.activity.WebActivity;
import com.brivitor.webview.fragment.WebFragment;
import com.brivitor.webview.view.impl.WebRfFragment;
import com.google.gson.Gson;
import com.shouzhiyun.play.SWDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Playing a cloud phone and group control against the stand-in server, whose control
 * port speaks the player stand-in's line protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

    private static final String HOME = "KEY 3 172";
    private static final String BACK = "KEY 3 158";
    private static final String RECENTS = "KEY 3 122";

    private static StandInServer server;
    private static String host;
    private final OkHttpClient client = new OkHttpClient();
    private String sessionId;
    private int userId;

    @After
    public void forgetDevices() {
        DeviceGlobalState.getInstance().setCurrentDevice(null);
        DeviceGlobalState.getInstance().setSelectedDevice(null);
        DeviceGlobalState.getInstance().setGroups(null);
    }

    @BeforeClass
    public static void startServer() {
        server = TestHost.server();
        host = "http://127.0.0.1:" + server.port();
    }

    @Before
    public void signIn() {
        TestLogin.demo(context());
        userId = (int) CCSPUtil.get(context(), "userId", 0);
        sessionId = (String) CCSPUtil.get(context(), "session_id", "");
        // Wi-Fi, so entering a pad asks nothing about mobile data.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * From the start: a paid pad entered from the grid streams, outlives a pause, takes keys
     * and a tap, switches quality, reboots, is switched for another paid pad in the pad list (an
     * expired one is refused there on its first opening), and back twice leaves.
     */
    @Test
    public void playPaidPad() throws Exception {
        DeviceBean all = padList("");
        PadBean pad = all.getPadList().get(8);
        PadBean other = all.getPadList().get(9);
        PadBean expired = expired(all, 11);
        Purchases.addRentalDays(server, pad.getPadCode(), 30);
        Purchases.addRentalDays(server, other.getPadCode(), 30);
        DeviceBean device = padList("");
        CCSPUtil.put(context(), "dialogplay", true);
        CCSPUtil.put(context(), userId + "_key_select_dev_group_id", pad.getGroupId());
        MainActivity main = PadScreens.openMain();
        BasePadItem card = TestHost.await(() -> PadScreens.cards(((PadGridListFragment) PadScreens.padPage(main)).rvPadList)
                .stream().filter(c -> c.getPadBean().getPadCode().equals(pad.getPadCode())).findFirst().orElse(null));
        ReflectionHelpers.setStaticField(android.os.Build.class, "CPU_ABI", "armeabi-v7a");
        PadScreens.advanceClick();
        ((View) ReflectionHelpers.getField(card, "clickView")).performClick();
        Intent play = TestHost.await(() -> {
            PadScreens.tick();
            for (DialogFragment d : PadScreens.dialogs(main)) {
                d.getView().findViewById(R.id.tv_enter_ok).performClick();
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });

        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, play).setup();
        PlayActivity activity = controller.get();
        SwPlayFragment fragment = playFragment(activity);
        waitFor("the stream to connect", fragment::isStartFlag);
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        SWDataSource source = player(fragment).getPlayer().getDataSource();

        // Normal mode: the float button opens the menu, with back, recent tasks, the quality (极速, quality 3, is
        // video level 4) and home, which closes it.
        activity.findViewById(R.id.device_play_float_view).performClick();
        idle();
        DialogFragment menu = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("FloatMenuDialog");
        later();
        menu.getDialog().findViewById(R.id.layout_back_horizontal).performClick();
        later();
        menu.getDialog().findViewById(R.id.layout_menu_horizontal).performClick();
        later();
        menu.getDialog().findViewById(R.id.ll_quality_btn_horizontal).performClick();
        idle();
        View exFast = dialogView(fragment, "VideoQualityDialog", R.id.tv_professional_ex_fast);
        later();
        exFast.performClick();
        later();
        menu.getDialog().findViewById(R.id.layout_home_horizontal).performClick();
        idle();
        assertNull(menu.getDialog());
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        View display = fragment.displayLayout.getChildAt(0);
        display.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        assertTrue(source.sentLines.containsAll(List.of(BACK, RECENTS, "LEVEL 4", HOME, "KEY 3 115", "TOUCH 1 0 10,20,1.0")));
        waitFor("the pad to receive the keys", () -> server.controlInput(pad.getPadCode()).containsAll(List.of(BACK, RECENTS, HOME, "KEY 3 115")));

        later();
        activity.findViewById(R.id.ll_reboot_professional).performClick();
        idle();
        later();
        clickDialogButton(fragment, "重启云手机");
        waitFor("the reboot to reach the server", () -> server.log().contains("reboot " + pad.getPadCode()));

        activity.findViewById(R.id.llt_padName).performClick();
        idle();
        PadListDialog padList = (PadListDialog) activity.getSupportFragmentManager().findFragmentByTag("PadListDialog");
        waitFor("the group's pads", () -> padList.getDialog().findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        later();
        padList.onPadSelected(find(device, expired.getPadCode()));
        assertEquals("切换失败，云手机已到期", ShadowToast.getTextOfLatestToast());
        later();
        padList.onPadSelected(find(device, other.getPadCode()));
        waitFor("the other pad to stream", () -> fragment.isStartFlag() && player(fragment).getPlayer().getDataSource() != source);
        activity.findViewById(R.id.professional_home).performClick();
        waitFor("home on the other pad", () -> server.controlInput(other.getPadCode()).contains(HOME));

        activity.onBackPressed();
        idle();
        assertEquals("再按一次返回云手机列表", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EnterDialog");
        assertNotNull(exit);
        exit.getDialog().findViewById(R.id.tv_enter_ok).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(player(fragment).getPlayer());
    }

    /** An expired pad is refused: the pad never accepts the stream and the screen closes. */
    @Test
    public void expiredPadIsRefused() throws Exception {
        DeviceBean device = padList("");
        DeviceGlobalState.getInstance().setCurrentDevice(device);
        PadBean expired = expired(device, 4);

        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class,
                PlayActivity.getStartIntent(context(), expired, 0, false)).setup().get();
        waitFor("the screen to close", activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("连接云手机失败"));
        assertFalse(playFragment(activity).isStartFlag());
        assertTrue(server.controlInput(expired.getPadCode()).isEmpty());
    }

    /** A web page's callPlay opens the play screen (through DeviceComponent) for the paid pad it names. */
    @Test
    public void webPagePlaysAPaidPad() throws Exception {
        PadBean pad = padList("").getPadList().get(10);
        Purchases.addRentalDays(server, pad.getPadCode(), 30);
        DeviceGlobalState.getInstance().setCurrentDevice(padList(""));
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(context(), WebActivity.class).putExtra("type", "help")).setup().get();
        WebView view = web.findViewById(com.brivitor.webview.R.id.web_view);
        ((WebRfFragment.JsBridge) shadowOf(view).getJavascriptInterface(WebFragment.JS_NAME))
                .callPlay("{\"padCode\":\"" + pad.getPadCode() + "\"}");
        Intent play = waitForStart(web, PlayActivity.class);

        SwPlayFragment fragment = playFragment(Robolectric.buildActivity(PlayActivity.class, play).setup().get());
        waitFor("the stream to connect", fragment::isStartFlag);
    }

    /**
     * Home on the main pad reaches every other paid pad of the selection; the status counts
     * the pads not connected (the expired one).
     */
    @Test
    public void groupControlSendsToEveryPad() throws Exception {
        DeviceBean all = padList("");
        List<PadBean> pads = all.getPadList().subList(1, 4);
        for (PadBean pad : pads) {
            Purchases.addRentalDays(server, pad.getPadCode(), 30);
        }
        DeviceBean device = padList("");
        PadBean expired = expired(device, 4);
        device.setPadList(List.of(find(device, pads.get(0).getPadCode()), find(device, pads.get(1).getPadCode()),
                find(device, pads.get(2).getPadCode()), expired));
        DeviceGlobalState.getInstance().setSelectedDevice(device);

        GroupControlActivity list = Robolectric.buildActivity(GroupControlActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        Intent play = waitForStart(list, PlayActivity.class);

        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        SwPlayFragment fragment = playFragment(activity);
        waitFor("the main pad to connect", fragment::isStartFlag);
        waitFor("the other paid pads to connect", () -> "1台未连接".contentEquals(fragment.tvPadStatus.getText()));

        activity.findViewById(R.id.professional_home).performClick();
        for (PadBean other : pads.subList(1, 3)) {
            waitFor("home on " + other.getPadCode(), () -> server.controlInput(other.getPadCode()).contains(HOME));
        }
        assertTrue(server.controlInput(pads.get(0).getPadCode()).contains(HOME));
        assertTrue(server.controlInput(expired.getPadCode()).isEmpty());
    }

    // ---- helpers ----

    private DeviceBean padList(String groupId) throws Exception {
        JSONObject reply = post("/fingerlogin/group/getWinStPadList.html", "userId", String.valueOf(userId),
                "sessionId", sessionId, "groupId", groupId, "pageNum", "1", "pageSize", "100");
        return new Gson().fromJson(reply.getString("resultInfo"), DeviceBean.class);
    }

    /** The pad at index, which no test pays for. */
    private static PadBean expired(DeviceBean device, int index) {
        PadBean pad = device.getPadList().get(index);
        assertTrue(pad.getExpireTime() < device.getTimeStamp());
        return pad;
    }

    private static PadBean find(DeviceBean device, String padCode) {
        for (PadBean pad : device.getPadList()) {
            if (pad.getPadCode().equals(padCode)) {
                return pad;
            }
        }
        throw new AssertionError("no pad " + padCode);
    }

    private static SwPlayFragment playFragment(AppCompatActivity activity) {
        return (SwPlayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static PlayerManagePresenter player(SwPlayFragment fragment) {
        for (BaseFragBizPresenter presenter : fragment.getLifeCyclePresenters()) {
            if (presenter instanceof PlayerManagePresenter) {
                return (PlayerManagePresenter) presenter;
            }
        }
        throw new AssertionError("no player presenter");
    }

    private static View dialogView(Fragment host, String tag, int id) {
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getDialog().findViewById(id);
    }

    private static void clickDialogButton(Fragment host, String text) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View button = findByText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                if (button != null) {
                    button.performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The last view showing the text (a dialog's button comes after a title of the same words). */
    private static View findByText(View view, String text) {
        View found = null;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            found = view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inChild = findByText(group.getChildAt(i), text);
                if (inChild != null) {
                    found = inChild;
                }
            }
        }
        return found;
    }

    private Intent waitForStart(Activity activity, Class<?> target) {
        Intent[] found = new Intent[1];
        waitFor("start of " + target.getSimpleName(), () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        return JSONObject.parseObject(client.newCall(new Request.Builder().url(host + path).post(form.build()).build())
                .execute().body().string());
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second go by on the app's clock, so the next click is not taken for a double click. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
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
}
