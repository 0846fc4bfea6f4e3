package com.brivitor.account;

import com.brivitor.standin.Purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.device.activity.PurchaseDevSelectActivity;
import com.brivitor.transaction.R;
import com.brivitor.transaction.activity.ActivationManageActivity;
import com.brivitor.transaction.activity.ActivationResultStatusActivity;
import com.brivitor.transaction.activity.AddActivationsPadActivity;
import com.brivitor.transaction.bean.ActivationResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;

/**
 * New-or-renew dialog, activation codes in add and renew mode, managing entered codes.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionJobsTest extends StandInTestBase {

    private static Intent startedOf(Class<?> cls) {
        return startedOf(cls.getName());
    }

    private static Intent startedOf(String className) {
        Intent intent;
        while ((intent = shadowOf(context()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + className);
    }

    private static AddActivationsPadActivity addActivity(Intent intent) {
        return Robolectric.buildActivity(AddActivationsPadActivity.class, intent).setup().get();
    }

    private static void addCodes(Activity activity, String codes) {
        type(activity, R.id.et_activation_content, codes);
        click(activity, R.id.tv_add_activation);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent lastResultPage;

    private static ArrayList<ActivationResultBean> submitAndGetResults(Activity activity) {
        click(activity, R.id.tv_submit);
        waitFor("result page", activity::isFinishing);
        lastResultPage = startedOf(ActivationResultStatusActivity.class);
        @SuppressWarnings("unchecked")
        ArrayList<ActivationResultBean> list = (ArrayList<ActivationResultBean>) lastResultPage.getSerializableExtra("ACTIVATION_RESULT_LIST");
        return list;
    }

    private static JSONArray pads(JSONObject login) throws Exception {
        return post(new OkHttpClient(), "/fingerlogin/group/getPadList.html", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "padGrade", "1", "leftOnlineOrderBy", "0", "pageNum", "1",
                "pageSize", "200").getJSONObject("resultInfo").getJSONArray("padList");
    }

    private static View renewOption(AppCompatActivity host) {
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("DevRenewDialog");
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(R.id.layout_option_renew);
    }

    @Test
    public void devRenewDialogOpensAddOrRenew() throws Exception {
        registerAndSignIn(uniquePhone(), "abc12345");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CCSPUtil.put(host, "userPadNum", 0);
        GlobalJumpUtil.openDevRenewDialog(host, host.getSupportFragmentManager(), "test");
        waitFor("add screen without pads", () -> true);
        startedOf(AddActivationsPadActivity.class);

        CCSPUtil.put(host, "userPadNum", 2);
        GlobalJumpUtil.openDevRenewDialog(host, host.getSupportFragmentManager(), "test");
        waitFor("dialog shown", () -> renewOption(host) != null);
        click(renewOption(host));
        waitFor("renew picker", () -> true);
        startedOf(PurchaseDevSelectActivity.class);
    }

    @Test
    public void addModeActivatesOnlyPaidCodesIntoChosenGroup() throws Exception {
        JSONObject login = registerAndSignIn(uniquePhone(), "abc12345");
        JSONObject group = post(new OkHttpClient(), "/fingerlogin/group/addGroup.html", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "groupName", "work");
        AddActivationsPadActivity activity = addActivity(AddActivationsPadActivity.getStartIntent(context()));
        GroupBean chosen = new GroupBean();
        chosen.setGroupId(group.getJSONObject("resultInfo").getIntValue("groupId"));
        chosen.setGroupName("work");
        click(activity, R.id.ll_check_pad_group);
        Intent select = startedOf("com.brivitor.device.activity.SelectGroupActivity");
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("selectGroupBean", chosen));
        assertEquals("work", text(activity, R.id.tv_pad_group_name));

        String paid = "PAID-" + System.nanoTime();
        Purchases.addValidActivationCode(server, paid);
        addCodes(activity, paid + "\nUNPAID-1");
        ArrayList<ActivationResultBean> results = submitAndGetResults(activity);

        assertEquals(2, results.size());
        assertTrue(results.get(0).isSuccess());
        assertEquals(paid, results.get(0).getActivationCode());
        assertEquals(false, results.get(1).isSuccess());
        JSONArray pads = pads(login);
        assertEquals(1, pads.size());
        assertEquals(chosen.getGroupId(), pads.getJSONObject(0).getIntValue("groupId"));
    }

    @Test
    public void unpaidCodesAreAllRefused() throws Exception {
        JSONObject login = registerAndSignIn(uniquePhone(), "abc12345");
        AddActivationsPadActivity activity = addActivity(AddActivationsPadActivity.getStartIntent(context()));
        addCodes(activity, "FREE-A\nFREE-B");
        ArrayList<ActivationResultBean> results = submitAndGetResults(activity);
        assertEquals(2, results.size());
        assertTrue(!results.get(0).isSuccess() && !results.get(1).isSuccess());
        assertEquals(0, pads(login).size());
        Activity page = Robolectric.buildActivity(ActivationResultStatusActivity.class, lastResultPage).setup().get();
        assertEquals("成功0台、失败2台", text(page, R.id.tv_success_pad_num));
        assertEquals("新增异常", text(page, R.id.tv_activation_status));
        click(page, R.id.rl_check_detail);
        RecyclerView rows = page.findViewById(R.id.rcv_activation_result_list);
        waitFor("result rows", () -> rows.getChildCount() == 3);
        assertEquals("FREE-A", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_activation_code)).getText().toString());
    }

    @Test
    public void atMost200CodesAndDuplicatesDropped() {
        AddActivationsPadActivity activity = addActivity(AddActivationsPadActivity.getStartIntent(context()));
        addCodes(activity, "A1\nA1\nB2");
        assertEquals("已添加激活码 (2)", text(activity, R.id.tv_activation_num));
        assertEquals("已过滤重复的激活码", ShadowToast.getTextOfLatestToast());

        StringBuilder many = new StringBuilder();
        for (int i = 0; i < 250; i++) {
            many.append("C").append(i).append('\n');
        }
        addCodes(activity, many.toString());
        assertEquals("已添加激活码 (200)", text(activity, R.id.tv_activation_num));
        assertEquals(activity.getString(R.string.transaction_add_activation_max_explain), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renewPicksPadsByGradeAndExtendsThem() throws Exception {
        JSONObject login = registerAndSignIn(uniquePhone(), "abc12345");
        String first = "FIRST-" + System.nanoTime();
        Purchases.addValidActivationCode(server, first);
        post(new OkHttpClient(), "/hsz/assets/post/activatePad", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "activationCodes", first, "activationType", "1");
        long expireBefore = pads(login).getJSONObject(0).getLongValue("expireTime");

        Activity picker = Robolectric.buildActivity(PurchaseDevSelectActivity.class).setup().get();
        waitFor("pad list", () -> {
            RecyclerView list = picker.findViewById(com.brivitor.device.R.id.list);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = picker.findViewById(com.brivitor.device.R.id.list);
        click(list.getChildAt(0).findViewById(com.brivitor.device.R.id.cb_select));
        click(picker, com.brivitor.device.R.id.tv_submit);
        Intent renew = startedOf(AddActivationsPadActivity.class);

        AddActivationsPadActivity activity = addActivity(renew);
        String paid = "RENEW-" + System.nanoTime();
        Purchases.addValidActivationCode(server, paid);
        addCodes(activity, paid + "\nR2");
        assertEquals("已添加激活码 (1)", text(activity, R.id.tv_activation_num));
        assertEquals(activity.getString(R.string.transaction_renew_activation_max_explain), ShadowToast.getTextOfLatestToast());
        ArrayList<ActivationResultBean> results = submitAndGetResults(activity);
        assertEquals(1, results.size());
        assertTrue(results.get(0).isSuccess());
        assertTrue(pads(login).getJSONObject(0).getLongValue("expireTime") > expireBefore);
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    private static String codeAt(Activity activity, int row) {
        RecyclerView codes = activity.findViewById(R.id.rcv_activation_list);
        return ((TextView) codes.getChildAt(row).findViewById(R.id.tv_activation_code)).getText().toString();
    }

    @Test
    public void manageCodesEditsDeletesAndClears() {
        ArrayList<String> entered = new ArrayList<>(Arrays.asList("A", "B", "C"));
        ActivationManageActivity manager = Robolectric.buildActivity(ActivationManageActivity.class,
                ActivationManageActivity.getStartIntent(context(), entered)).setup().get();
        RecyclerView codes = manager.findViewById(R.id.rcv_activation_list);
        click(codes.getChildAt(0).findViewById(R.id.iv_change_activation));
        waitFor("edit dialog", () -> dialogView(manager, "ModifyNameDialog") != null);
        ((TextView) dialogView(manager, "ModifyNameDialog").findViewById(R.id.et_dialog_name)).setText("B");
        click(dialogView(manager, "ModifyNameDialog").findViewById(R.id.tv_dialog_ok));
        assertEquals("已经存在相同的激活码", ((TextView) dialogView(manager, "ModifyNameDialog").findViewById(R.id.tv_dialog_fail)).getText().toString());
        ((TextView) dialogView(manager, "ModifyNameDialog").findViewById(R.id.et_dialog_name)).setText("D");
        click(dialogView(manager, "ModifyNameDialog").findViewById(R.id.tv_dialog_ok));
        waitFor("edited", () -> "D".equals(codeAt(manager, 0)));

        click(codes.getChildAt(1).findViewById(R.id.iv_delete_activation));
        waitFor("deleted", () -> codes.getAdapter().getItemCount() == 2 && "C".equals(codeAt(manager, 1)));

        click(manager, R.id.btn_delete_all);
        waitFor("confirm dialog", () -> dialogView(manager, "NewCommonDialog") != null);
        click(dialogView(manager, "NewCommonDialog").findViewById(R.id.tv_dialog_ok));
        waitFor("cleared", () -> manager.findViewById(R.id.ll_activation_data_empty).getVisibility() == View.VISIBLE);
        manager.finish();
        assertEquals(0, shadowOf(manager).getResultIntent().getStringArrayListExtra("activationList").size());
    }
}
