package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.device.activity.BatchOpActivity;
import com.brivitor.device.activity.BatchOpSelectPadsActivity;
import com.brivitor.device.activity.PadNewInfoActivity;
import com.brivitor.device.activity.SelectPadsActivity;
import com.brivitor.device.dialog.RecoveryTimingDialog;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.view.impl.SelectPadListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Batch reboot and factory reset; the selection rules (empty selection, group-control limit).
 */
@RunWith(RobolectricTestRunner.class)
public class BatchOpJobsTest extends DeviceTestBase {


    private static BatchOpSelectPadsActivity batch(int functionType) {
        Intent intent = new Intent(context(), BatchOpSelectPadsActivity.class)
                .putExtra(BatchOpSelectPadsActivity.PARAM_FUNCTION_TYPE, functionType);
        return Robolectric.buildActivity(BatchOpSelectPadsActivity.class, intent).setup().get();
    }

    /** Expands the first group and ticks its first n pads, as a user would. */
    private static SelectPadListFragment selectPads(BatchOpSelectPadsActivity activity, int n) {
        ExpandableListView lv = activity.findViewById(R.id.expandable_list_view);
        waitFor("groups", () -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() >= 2);
        lv.expandGroup(0);
        waitFor("pads", () -> lv.getExpandableListAdapter().getChildrenCount(0) == 8);
        for (int c = 0; c < n; c++) {
            tap(lv.getExpandableListAdapter().getChildView(0, c, false, null, lv));
        }
        SelectPadListFragment fragment = (SelectPadListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(n, fragment.getSelectedPads().size());
        return fragment;
    }

    private static List<String> codes(List<PadBean> pads) {
        List<String> codes = new ArrayList<>();
        for (PadBean pad : pads) {
            codes.add(pad.getPadCode());
        }
        return codes;
    }

    @Test
    public void batchRebootIsSentForEachSelectedPad() {
        GlobalJumpUtil.launchDeviceBatchOpActivity(context());
        idle();
        Activity menu = Robolectric.buildActivity(BatchOpActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        click(menu, R.id.tv_reboot);
        BatchOpSelectPadsActivity activity = Robolectric.buildActivity(BatchOpSelectPadsActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        SelectPadListFragment fragment = selectPads(activity, 3);
        List<String> chosen = codes(fragment.getSelectedPads());
        click(activity, R.id.tv_submit);
        clickInDialog(activity, R.id.btn_dialog_1);
        waitFor("reboot result", () -> fragment.getSelectedPads().isEmpty());
        for (String code : chosen) {
            assertTrue(server.log().contains("reboot " + code));
        }
    }

    @Test
    public void expiredPadsRefuseRebootAndStaySelected() {
        // The demo account's pads have expired.
        com.brivitor.TestLogin.demo(context());
        BatchOpSelectPadsActivity activity = batch(BatchOpSelectPadsActivity.FUNCTION_TYPE_REBOOT);
        SelectPadListFragment fragment = selectPads(activity, 2);
        click(activity, R.id.tv_submit);
        clickInDialog(activity, R.id.btn_dialog_1);
        waitFor("failure toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("2台云手机重启失败"));
        assertEquals(2, fragment.getSelectedPads().size());
    }

    @Test
    public void factoryResetWaitsForTheCountdownThenResetsEachPad() {
        BatchOpSelectPadsActivity activity = batch(BatchOpSelectPadsActivity.FUNCTION_TYPE_RESUME_FACTORY);
        SelectPadListFragment fragment = selectPads(activity, 2);
        List<String> chosen = codes(fragment.getSelectedPads());
        click(activity, R.id.tv_submit);
        RecoveryTimingDialog dialog = (RecoveryTimingDialog) activity.getSupportFragmentManager().findFragmentByTag("RecoveryTimingDialog");
        TextView ok = dialog.getDialog().findViewById(R.id.ok);
        assertFalse(ok.isEnabled());
        assertEquals("恢复出厂(5)", ok.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("恢复出厂(1)", ok.getText().toString());
        assertFalse(ok.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ok.isEnabled());
        assertEquals("恢复出厂", ok.getText().toString());
        tap(ok);
        waitFor("reset result", () -> fragment.getSelectedPads().isEmpty());
        for (String code : chosen) {
            assertTrue(server.log().contains("factory reset " + code));
        }
    }

    @Test
    public void theConfirmDialogClosesWhenTheScreenIsRebuilt() {
        // A rotation rebuilds the dialog without its text and buttons; it is closed, not left blank.
        ActivityController<BatchOpSelectPadsActivity> screen = Robolectric.buildActivity(BatchOpSelectPadsActivity.class,
                new Intent(context(), BatchOpSelectPadsActivity.class).putExtra(BatchOpSelectPadsActivity.PARAM_FUNCTION_TYPE,
                        BatchOpSelectPadsActivity.FUNCTION_TYPE_REBOOT)).setup();
        selectPads(screen.get(), 1);
        click(screen.get(), R.id.tv_submit);
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("MessageDialog"));
        screen.recreate();
        idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("MessageDialog"));
    }

    @Test
    public void submitWithNoPadSelectedOpensNothing() {
        BatchOpSelectPadsActivity activity = batch(BatchOpSelectPadsActivity.FUNCTION_TYPE_REBOOT);
        ExpandableListView lv = activity.findViewById(R.id.expandable_list_view);
        waitFor("groups", () -> lv.getExpandableListAdapter() != null);
        click(activity, R.id.tv_submit);
        assertEquals("请至少选择一台设备", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MessageDialog"));
    }

    @Test
    public void groupControlSelectsNoMoreThanFiftyAndWarnsAtTheLimit() throws Exception {
        // Ticking a group of 52 takes its first 50 only.
        JSONObject group = post("/fingerlogin/group/addGroup.html", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "groupName", "群控").getJSONObject("resultInfo");
        addPads(login, 52, group.getString("groupId"));
        BatchOpSelectPadsActivity activity = batch(BatchOpSelectPadsActivity.FUNCTION_TYPE_GROUP_CONTROL);
        ExpandableListView lv = activity.findViewById(R.id.expandable_list_view);
        waitFor("groups", () -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() == 3);
        lv.expandGroup(2);
        waitFor("pads", () -> lv.getExpandableListAdapter().getChildrenCount(2) == 52);
        tap(lv.getExpandableListAdapter().getGroupView(2, true, null, lv).findViewById(R.id.fl_select));
        SelectPadListFragment fragment = (SelectPadListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(50, fragment.getSelectedPads().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_warn).getVisibility());
        // A further pad is refused while the selection is full.
        tap(lv.getExpandableListAdapter().getChildView(2, 51, false, null, lv));
        assertEquals(50, fragment.getSelectedPads().size());
        // Tapping the group again clears the part of it that was taken.
        tap(lv.getExpandableListAdapter().getGroupView(2, true, null, lv).findViewById(R.id.fl_select));
        assertEquals(0, fragment.getSelectedPads().size());
    }

    @Test
    public void aGroupRowTakesItsUsablePadsAndClearsThemOnTheNextTap() {
        // The demo account's first group holds an offline, a repairing and a disabled pad.
        com.brivitor.TestLogin.demo(context());
        BatchOpSelectPadsActivity activity = batch(BatchOpSelectPadsActivity.FUNCTION_TYPE_REBOOT);
        ExpandableListView lv = activity.findViewById(R.id.expandable_list_view);
        waitFor("groups", () -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() >= 2);
        lv.expandGroup(0);
        waitFor("pads", () -> lv.getExpandableListAdapter().getChildrenCount(0) == 8);
        SelectPadListFragment fragment = (SelectPadListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        tap(lv.getExpandableListAdapter().getGroupView(0, true, null, lv).findViewById(R.id.fl_select));
        assertEquals(5, fragment.getSelectedPads().size());
        tap(lv.getExpandableListAdapter().getGroupView(0, true, null, lv).findViewById(R.id.fl_select));
        assertEquals(0, fragment.getSelectedPads().size());
    }
}
