package com.brivitor.device;

import com.brivitor.standin.Purchases;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.TestHost;
import com.brivitor.TestLogin;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.standin.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The tests' own account on the shared stand-in server (TestHost), registered once per test class
 * with 12 paid pads (activation codes the test makes valid): 8 in 默认分组 and 4 in 工作室; it
 * is signed in for the app before each test. What the tests read back from the server.
 */
public abstract class DeviceTestBase {

    protected static StandInServer server;
    protected static String host;
    private static String account;
    private static int codes;
    protected JSONObject login;

    @BeforeClass
    public static void registerAccount() throws Exception {
        server = TestHost.server();
        host = "http://127.0.0.1:" + server.port();
        account = "137" + String.format("%08d", Math.abs(UUID.randomUUID().hashCode()) % 100000000);
        post("/hsz/sms/post/send", "mobilePhone", account, "smsBusinessCode", "REGISTER");
        post("/hsz/oauth/post/signUp", "mobile", account, "mobileCode", server.lastCode(account), "pwd", "test1234",
                "verificationType", "1");
        JSONObject login = signInAccount();
        JSONObject studio = post("/fingerlogin/group/addGroup.html", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "groupName", "工作室").getJSONObject("resultInfo");
        addPads(login, 8, "");
        addPads(login, 4, studio.getString("groupId"));
    }

    private static JSONObject signInAccount() throws Exception {
        JSONObject auth = JSONObject.parseObject(new OkHttpClient().newCall(new Request.Builder()
                .url(host + "/hsz/oauth/get/authCode?userName=" + account).build()).execute().body().string());
        return post("/hsz/oauth/post/checkLogin", "userName", account, "signPwd", "test1234",
                "authCode", auth.getJSONObject("response").getString("authCode")).getJSONObject("response");
    }

    /** Activates n new paid pads into the group (the default group for ""). */
    protected static void addPads(JSONObject login, int n, String groupId) throws Exception {
        addPads(login, n, groupId, "1");
    }

    /** Activates n new paid pads of that grade into the group. */
    protected static void addPads(JSONObject login, int n, String groupId, String grade) throws Exception {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < n; i++) {
            String code = account + "-" + (++codes);
            Purchases.addValidActivationCode(server, code, grade);
            list.append(i == 0 ? "" : ",").append(code);
        }
        post("/hsz/assets/post/activatePad", "userId", login.getString("userId"), "sessionId", login.getString("sessionId"),
                "accessToken", login.getString("accessToken"), "activationType", "1", "groupId", groupId,
                "activationCodes", list.toString());
    }

    @Before
    public void signIn() throws Exception {
        // Each test is a fresh start of the app: no earlier tap (the clock starts again per test).
        java.lang.reflect.Field lastClick = com.brivitor.libcommon.commonutil.ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        TestLogin.demo(context());
        login = signInAccount();
        CCSPUtil.put(context(), "userId", login.getIntValue("userId"));
        CCSPUtil.put(context(), "session_id", login.getString("sessionId"));
        CCSPUtil.put(context(), "access_token", login.getString("accessToken"));
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come back on it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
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

    /** Taps view as a user would: apart from the previous tap (the app drops taps within 500 ms). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    protected static void click(android.app.Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static JSONObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        return JSONObject.parseObject(new OkHttpClient().newCall(new Request.Builder().url(host + path).post(form.build()).build())
                .execute().body().string());
    }

    /** The id of the user's group of that name, -1 when there is none. */
    protected int groupId(String name) throws Exception {
        JSONArray groups = post("/hsz/pad/post/findGroupList", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "accessToken", login.getString("accessToken")).getJSONArray("response");
        for (int i = 0; i < groups.size(); i++) {
            if (name.equals(groups.getJSONObject(i).getString("groupName"))) {
                return groups.getJSONObject(i).getIntValue("groupId");
            }
        }
        return -1;
    }

    protected JSONArray padsOfGroup(int groupId) throws Exception {
        return post("/fingerlogin/group/getWinStPadList.html", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "groupId", String.valueOf(groupId), "pageNum", "1",
                "pageSize", "1000").getJSONObject("resultInfo").getJSONArray("padList");
    }

    protected static PadBean pad(JSONArray pads, int i) {
        return new com.google.gson.Gson().fromJson(pads.getJSONObject(i).toJSONString(), PadBean.class);
    }

    protected JSONObject phoneInfo(PadBean pad) throws Exception {
        return post("/fingerauth/pad/getPhoneInfo.html", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "padId", String.valueOf(pad.getPadId())).getJSONObject("resultInfo");
    }

    protected static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types a name into the name dialog now showing and confirms it. */
    protected static void enterName(AppCompatActivity activity, String name) {
        ((TextView) dialogView(activity, R.id.et_dialog_name)).setText(name);
        clickInDialog(activity, R.id.tv_dialog_ok);
    }

    /** Confirms the dialog now showing. */
    protected static void confirm(AppCompatActivity activity) {
        clickInDialog(activity, R.id.tv_dialog_ok);
    }

    protected static View dialogView(AppCompatActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        throw new AssertionError("no dialog shows that view: " + activity.getSupportFragmentManager().getFragments());
    }

    /** Clicks a view of the dialog now showing over the activity. */
    protected static void clickInDialog(AppCompatActivity activity, int id) {
        tap(dialogView(activity, id));
    }
}
