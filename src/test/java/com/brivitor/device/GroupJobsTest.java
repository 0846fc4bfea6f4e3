package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.device.activity.GroupManageActivity;
import com.brivitor.device.activity.SelectGroupActivity;
import com.brivitor.device.activity.SelectPadsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Group manage (add, rename, delete a group; move pads) and select a group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest extends DeviceTestBase {

    private static ExpandableListView list(Activity activity) {
        return activity.findViewById(R.id.expan_group);
    }

    private static int indexOf(ExpandableListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (name.equals(((GroupBean) adapter.getGroup(i)).getGroupName())) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks a view of group row i as the list would show it. */
    private static void clickInGroupRow(ExpandableListView lv, int i, int id) {
        View row = lv.getExpandableListAdapter().getGroupView(i, false, null, lv);
        tap(row.findViewById(id));
    }

    @Test
    public void groupManageAddsRenamesDeletesAndMovesPads() throws Exception {
        GlobalJumpUtil.launchDeviceGroupManageActivity(context());
        idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupManageActivity activity = Robolectric.buildActivity(GroupManageActivity.class, start).setup().get();
        ExpandableListView lv = list(activity);
        waitFor("groups", () -> lv.getExpandableListAdapter().getGroupCount() == 2);

        click(activity, R.id.tv_add_group);
        enterName(activity, "测试组");
        waitFor("new group", () -> indexOf(lv.getExpandableListAdapter(), "测试组") >= 0);

        clickInGroupRow(lv, indexOf(lv.getExpandableListAdapter(), "测试组"), R.id.iv_change_group);
        enterName(activity, "改名组");
        waitFor("renamed group", () -> indexOf(lv.getExpandableListAdapter(), "改名组") >= 0);

        // Two pads of the default group move into the renamed group.
        lv.expandGroup(0);
        waitFor("pads of the first group", () -> lv.getExpandableListAdapter().getChildrenCount(0) == 8);
        for (int c = 0; c < 2; c++) {
            tap(lv.getExpandableListAdapter().getChildView(0, c, false, null, lv));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_delete_group).getVisibility());
        click(activity, R.id.tv_submit);
        Intent move = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectGroupActivity.MOVE_MODEL, move.getStringExtra(SelectGroupActivity.KEY_PAGE_MODEL));
        SelectGroupActivity select = Robolectric.buildActivity(SelectGroupActivity.class, move).setup().get();
        RecyclerView rv = select.findViewById(R.id.list);
        waitFor("groups to move into", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        int target = groupId("改名组");
        for (int i = 0; i < 3; i++) {
            layout(rv);
            View row = rv.getChildAt(i);
            if (row != null && "改名组".equals(text(row, R.id.tv_group_name))) {
                tap(row.findViewById(R.id.tv_more_group));
            }
        }
        confirm(select);
        waitFor("moved", select::isFinishing);
        assertEquals(2, padsOfGroup(target).size());
        shadowOf(activity).receiveResult(move, Activity.RESULT_OK, null);
        waitFor("groups reloaded", () -> lv.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_delete_group).getVisibility());

        // Deleting the group puts its pads back into the default group.
        clickInGroupRow(lv, indexOf(lv.getExpandableListAdapter(), "改名组"), R.id.iv_delete_group);
        confirm(activity);
        waitFor("deleted", () -> indexOf(lv.getExpandableListAdapter(), "改名组") < 0);
        assertEquals(-1, groupId("改名组"));
        assertEquals(8, padsOfGroup(groupId("默认分组")).size());
    }

    @Test
    public void selectGroupReturnsTheChosenGroup() throws Exception {
        int current = groupId("工作室");
        SelectPadsActivity caller = Robolectric.buildActivity(SelectPadsActivity.class,
                SelectPadsActivity.getStartIntent(context(), new ArrayList<PadBean>())).setup().get();
        GlobalJumpUtil.launchSelectGroupActivity(caller, current, 1001);
        idle();
        Intent start = shadowOf(caller).getNextStartedActivityForResult().intent;
        SelectGroupActivity activity = Robolectric.buildActivity(SelectGroupActivity.class, start).setup().get();
        RecyclerView rv = activity.findViewById(R.id.list);
        waitFor("groups", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv);
        View chosen = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            boolean isCurrent = "工作室".equals(text(row, R.id.tv_group_name));
            assertEquals(isCurrent, ((android.widget.CheckBox) row.findViewById(R.id.cb_select)).isChecked());
            if (!isCurrent) {
                chosen = row;
            }
        }
        tap(chosen.findViewById(R.id.rl_group));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GroupBean bean = (GroupBean) shadowOf(activity).getResultIntent().getSerializableExtra("selectGroupBean");
        assertEquals(groupId(bean.getGroupName()), bean.getGroupId());
        assertFalse(bean.getGroupId() == current);
    }

}
