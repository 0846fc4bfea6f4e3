package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.device.activity.BatchOpSelectPadsActivity;
import com.brivitor.device.activity.PadNewInfoActivity;
import com.brivitor.device.activity.SelectPadsActivity;
import com.brivitor.device.view.impl.SelectPadListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * New machine and the selected pads viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMachineJobsTest extends DeviceTestBase {

    private static List<String> codes(List<PadBean> pads) {
        List<String> codes = new ArrayList<>();
        for (PadBean pad : pads) {
            codes.add(pad.getPadCode());
        }
        return codes;
    }

    @Test
    public void newMachineAppliesTheTickedInfoToEachPad() throws Exception {
        // New machine offers GVIP and KVIP pads only: two GVIP pads in a group of their own.
        JSONObject group = post("/fingerlogin/group/addGroup.html", "userId", login.getString("userId"),
                "sessionId", login.getString("sessionId"), "groupName", "新机").getJSONObject("resultInfo");
        addPads(login, 2, group.getString("groupId"), "5");
        BatchOpSelectPadsActivity batch = Robolectric.buildActivity(BatchOpSelectPadsActivity.class, new Intent(context(),
                BatchOpSelectPadsActivity.class).putExtra(BatchOpSelectPadsActivity.PARAM_FUNCTION_TYPE,
                BatchOpSelectPadsActivity.FUNCTION_TYPE_NEW_MACHINE)).setup().get();
        ExpandableListView lv = batch.findViewById(R.id.expandable_list_view);
        waitFor("groups", () -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(0, ((GroupBean) lv.getExpandableListAdapter().getGroup(0)).getPadCount());
        lv.expandGroup(2);
        waitFor("pads", () -> lv.getExpandableListAdapter().getChildrenCount(2) == 2);
        tap(lv.getExpandableListAdapter().getGroupView(2, true, null, lv).findViewById(R.id.fl_select));
        SelectPadListFragment fragment = (SelectPadListFragment) batch.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        List<PadBean> chosen = new ArrayList<>(fragment.getSelectedPads());
        assertEquals(2, chosen.size());
        click(batch, R.id.tv_submit);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("the new machine screen", () -> (started[0] = shadowOf(batch).getNextStartedActivityForResult()) != null);

        JSONObject before = phoneInfo(chosen.get(0));
        PadNewInfoActivity activity = Robolectric.buildActivity(PadNewInfoActivity.class, started[0].intent).setup().get();
        TextView imei = activity.findViewById(R.id.tv_imei);
        waitFor("device info", () -> before.getString("imei").equals(imei.getText().toString()));
        click(activity, R.id.rl_btn_imei);
        click(activity, R.id.rl_btn_wifi_mac);
        click(activity, R.id.ll_new_info);
        waitFor("renewed", activity::isFinishing);
        ArrayList<String> success = shadowOf(activity).getResultIntent().getStringArrayListExtra("successList");
        assertTrue(success.containsAll(codes(chosen)) && success.size() == 2);
        JSONObject after0 = phoneInfo(chosen.get(0));
        JSONObject after1 = phoneInfo(chosen.get(1));
        assertNotEquals(before.getString("imei"), after0.getString("imei"));
        assertNotEquals(before.getString("wifiMac"), after0.getString("wifiMac"));
        assertEquals(before.getString("androidId"), after0.getString("androidId"));
        assertEquals(after0.getString("imei"), after1.getString("imei"));
        // Back on the batch screen the renewed pads leave the selection.
        shadowOf(batch).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertTrue(fragment.getSelectedPads().isEmpty());
    }

    @Test
    public void selectedPadsAreListed() throws Exception {
        JSONArray pads = padsOfGroup(groupId("工作室"));
        ArrayList<PadBean> chosen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            chosen.add(pad(pads, i));
        }
        SelectPadsActivity activity = Robolectric.buildActivity(SelectPadsActivity.class,
                SelectPadsActivity.getStartIntent(context(), chosen)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        layout(rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(chosen.get(i).getPadName(), text(rv.getChildAt(i), R.id.tv_pad_name));
        }
    }
}
