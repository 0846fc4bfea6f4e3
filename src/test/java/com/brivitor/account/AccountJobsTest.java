package com.brivitor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.XnMd5Util;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.user.R;
import com.billy.cc.core.component.a;
import com.brivitor.user.activity.BindPhoneActivity;
import com.brivitor.user.activity.LoginActivity;
import com.brivitor.user.activity.ChangePasswordActivity;
import com.brivitor.user.activity.ModifyActivity;
import com.brivitor.user.activity.PersonalInfoActivity;
import com.brivitor.user.activity.BindEmailActivity;
import com.brivitor.user.activity.RegisterActivity;
import com.brivitor.user.activity.RestorePasswordActivity;
import com.brivitor.user.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Register by phone and by e-mail, restore password, bind phone, personal info.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StandInTestBase {

    private static Intent startedOf(String className) {
        Intent intent;
        while ((intent = shadowOf(context()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + className);
    }

    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE && view.isShown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DialogFragment findCaptcha(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && "CommValidCodeDialog".equals(f.getTag())) {
                return (DialogFragment) f;
            }
            DialogFragment inner = f.isAdded() ? findCaptcha(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Reads the image captcha off the server and confirms the dialog. */
    private static void answerCaptcha(FragmentActivity activity) {
        waitFor("captcha dialog", () -> {
            DialogFragment d = findCaptcha(activity.getSupportFragmentManager());
            return d != null && d.getView() != null && server.lastCaptcha() != null;
        });
        DialogFragment dialog = findCaptcha(activity.getSupportFragmentManager());
        ((TextView) dialog.getView().findViewById(R.id.et_image_code)).setText(server.lastCaptcha());
        click(dialog.getView().findViewById(R.id.ok));
    }

    private static int signIn(String account, String pwd) throws Exception {
        OkHttpClient client = new OkHttpClient();
        JSONObject auth = JSONObject.parseObject(client.newCall(new Request.Builder()
                .url(host + "/hsz/oauth/get/authCode?userName=" + account).build()).execute().body().string());
        if (auth.getIntValue("code") != 0) {
            return auth.getIntValue("code");
        }
        return post(client, "/hsz/oauth/post/checkLogin", "userName", account, "signPwd", pwd,
                "authCode", auth.getJSONObject("response").getString("authCode")).getIntValue("code");
    }

    private static JSONObject userInfo() throws Exception {
        return post(new OkHttpClient(), "/hsz/user/post/findUserInfo", "userId", "" + CCSPUtil.get(context(), "userId", 0),
                "sessionId", (String) CCSPUtil.get(context(), "session_id", "")).getJSONObject("response");
    }

    /** Opens the login screen and follows its register link. */
    private static RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.user_login_register);
        waitFor("register screen", () -> true);
        Intent intent = startedOf(RegisterActivity.class.getName());
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** Opens the login screen and follows its forgotten-password link. */
    private static RestorePasswordActivity openRestore() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.user_login_forget);
        Intent intent = startedOf(RestorePasswordActivity.class.getName());
        return Robolectric.buildActivity(RestorePasswordActivity.class, intent).setup().get();
    }

    private static void enterCode(Activity activity, String code) {
        type(activity, R.id.et_verification_code, code);
    }

    @Test
    public void registerByPhoneSignsInAndOpensMain() throws Exception {
        String phone = uniquePhone();
        RegisterActivity activity = openRegister();
        type(activity, R.id.username, phone);
        click(activity, R.id.next);
        assertEquals(activity.getString(R.string.user_must_fill_in_password), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.password, "abc12345");
        click(activity, R.id.next);
        waitFor("code step", () -> visible(activity, R.id.ll_verfication));
        String code = server.lastCode(phone);
        assertNotNull(code);

        enterCode(activity, code.startsWith("9") ? "1" + code.substring(1) : "9" + code.substring(1));
        click(activity, R.id.register_login);
        waitFor("wrong code refused", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        enterCode(activity, code);
        click(activity, R.id.register_login);
        waitFor("signed in", () -> ((Integer) CCSPUtil.get(context(), "userId", 0)) > 0 && activity.isFinishing());
        startedOf("com.brivitor.appcloud.activity.MainActivity");
        assertEquals(phone, CCSPUtil.get(context(), "username", ""));
        assertEquals(0, signIn(phone, "abc12345"));

        RegisterActivity again = openRegister();
        type(again, R.id.username, phone);
        type(again, R.id.password, "abc12345");
        click(again, R.id.next);
        waitFor("taken account refused", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!visible(again, R.id.ll_verfication));
    }

    @Test
    public void registerByEmailWithImageCaptcha() throws Exception {
        String email = "u" + System.nanoTime() + "@example.com";
        RegisterActivity activity = openRegister();
        click(activity, R.id.tv_change_register_type);
        type(activity, R.id.username, email);
        type(activity, R.id.password, "abc12345");
        click(activity, R.id.next);
        answerCaptcha(activity);
        waitFor("code step", () -> visible(activity, R.id.ll_verfication) && server.lastCode(email) != null);

        enterCode(activity, server.lastCode(email));
        click(activity, R.id.register_login);
        waitFor("signed in", () -> ((Integer) CCSPUtil.get(context(), "userId", 0)) > 0 && activity.isFinishing());
        startedOf("com.brivitor.appcloud.activity.MainActivity");
        assertEquals(0, signIn(email, "abc12345"));
    }

    @Test
    public void restorePasswordByPhone() throws Exception {
        String phone = uniquePhone();
        registerAndSignIn(phone, "old12345");
        RestorePasswordActivity activity = openRestore();
        click(activity, R.id.rl_phone_type);
        type(activity, R.id.username, phone);
        click(activity, R.id.next);
        answerCaptcha(activity);
        waitFor("code step", () -> visible(activity, R.id.ll_verfication));

        enterCode(activity, server.lastCode(phone));
        type(activity, R.id.password, "new12345");
        click(activity, R.id.btn_confirm);
        waitFor("reset", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, signIn(phone, "new12345"));
        assertTrue(signIn(phone, "old12345") != 0);
    }

    @Test
    public void restorePasswordByEmail() throws Exception {
        String email = "r" + System.nanoTime() + "@example.com";
        OkHttpClient client = new OkHttpClient();
        post(client, "/hsz/oauth/post/sendEmailCode", "email", email, "emailSendType", "1");
        post(client, "/hsz/oauth/post/signUp", "account", email, "verificationCode", server.lastCode(email),
                "pwd", "old12345", "verificationType", "3");
        RestorePasswordActivity activity = openRestore();
        click(activity, R.id.rl_email_type);
        type(activity, R.id.username, email);
        click(activity, R.id.next);
        answerCaptcha(activity);
        waitFor("code step", () -> visible(activity, R.id.ll_verfication));

        enterCode(activity, server.lastCode(email));
        type(activity, R.id.password, "new12345");
        click(activity, R.id.btn_confirm);
        waitFor("reset", activity::isFinishing);
        assertEquals(0, signIn(email, "new12345"));
    }

    @Test
    public void bindPhoneReplacesTheAccountPhone() throws Exception {
        registerAndSignIn(uniquePhone(), "abc12345");
        String newPhone = uniquePhone();
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class,
                BindPhoneActivity.newIntent(context())).setup().get();
        type(activity, R.id.phone, newPhone);
        click(activity, R.id.send_sms);
        answerCaptcha(activity);
        waitFor("code step", () -> visible(activity, R.id.step_2));

        type(activity, R.id.verify_code, server.lastCode(newPhone));
        click(activity, R.id.bind_phone);
        waitFor("bound", activity::isFinishing);
        assertEquals(newPhone, CCSPUtil.get(context(), "userBindPhone", ""));
        assertEquals(newPhone, userInfo().getString("mobilePhone"));
    }

    @Test
    public void personalInfoChangesNicknameEmailAndPassword() throws Exception {
        String phone = uniquePhone();
        registerAndSignIn(phone, "abc12345");
        UserSession.getInstance().setAccount(phone);
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor("user info", () -> phone.equals(text(activity, R.id.nick_name)));

        click(activity, R.id.user_nick_name);
        Intent modify = startedOf(ModifyActivity.class.getName());
        ModifyActivity modifyActivity = Robolectric.buildActivity(ModifyActivity.class, modify).setup().get();
        type(modifyActivity, R.id.et_modify, "Neo");
        click(modifyActivity, R.id.btn_save);
        waitFor("saved", modifyActivity::isFinishing);
        assertEquals("Neo", userInfo().getString("nickName"));
        shadowOf(activity).receiveResult(modify, Activity.RESULT_OK, null);
        waitFor("new nickname shown", () -> "Neo".equals(text(activity, R.id.nick_name)));

        String email = "b" + System.nanoTime() + "@example.com";
        click(activity, R.id.user_email);
        Intent bind = startedOf(BindEmailActivity.class.getName());
        BindEmailActivity bindActivity = Robolectric.buildActivity(BindEmailActivity.class, bind).setup().get();
        type(bindActivity, R.id.et_email, email);
        click(bindActivity, R.id.btn_send_code);
        answerCaptcha(bindActivity);
        waitFor("e-mail code", () -> server.lastCode(email) != null);
        type(bindActivity, R.id.et_code, server.lastCode(email));
        click(bindActivity, R.id.btn_bind);
        waitFor("bound", bindActivity::isFinishing);
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK, null);
        waitFor("e-mail shown", () -> email.equals(text(activity, R.id.user_email_num)));

        click(activity, R.id.change_password);
        Intent change = startedOf(ChangePasswordActivity.class.getName());
        ChangePasswordActivity changeActivity = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get();
        type(changeActivity, R.id.et_old_password, "abc12345");
        type(changeActivity, R.id.et_new_password, "xyz12345");
        type(changeActivity, R.id.et_confirm_password, "xyz12345");
        click(changeActivity, R.id.btn_confirm);
        waitFor("changed", changeActivity::isFinishing);
        assertEquals(0, signIn(phone, "xyz12345"));
        // kept for the next start as md5(password), not as the password
        assertEquals(XnMd5Util.encode("xyz12345"), CCSPUtil.get(context(), "password", ""));
    }

    @Test
    public void mineTabShowsTheUserAndLogsOut() throws Exception {
        JSONObject login = registerAndSignIn(uniquePhone(), "abc12345");
        post(new OkHttpClient(), "/fingerauth/user/updateNickName.html", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "nickName", "Mia");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment mine = (Fragment) a.a("UserComponent").a("my_info_fragment").a(host)
                .a("purpose_name", "get_my_info_fragment").c().s().getDataItem("key_get_my_info_fragment_result");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        waitFor("user shown", () -> "Mia".equals(text(host, R.id.tv_username)));
        assertEquals("ID: " + login.getString("userId"), text(host, R.id.tv_user_id));

        click(host, R.id.rl_out_login);
        waitFor("confirm dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_2));
        waitFor("logged out", host::isFinishing);
        assertEquals(0, CCSPUtil.get(context(), "userId", -1));
        assertEquals(false, CCSPUtil.get(context(), "Auto_login", true));
        startedOf(LoginActivity.class.getName());
    }
}
