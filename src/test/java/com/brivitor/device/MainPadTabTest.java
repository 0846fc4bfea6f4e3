package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.brivitor.TestHost;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.device.view.impl.PadGridListFragment;
import com.brivitor.device.view.impl.PadListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen with both tabs, the group dropdown, the list/grid switch. */
@RunWith(RobolectricTestRunner.class)
public class MainPadTabTest {

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void mainShowsBothTabsAndThePadGrid() {
        MainActivity main = PadScreens.openMain();
        assertEquals(2, main.mTlMainTab.getTabCount());
        assertEquals(2, main.fragmentViewPager.getAdapter().getCount());
        PadGridListFragment grid = (PadGridListFragment) PadScreens.padPage(main);
        assertEquals(8, grid.getPadData().size());
        assertEquals("默认分组", main.mTvPadGroup.getText().toString());
    }

    @Test
    public void choosingAGroupStoresItForTheUserAndReloadsItsPads() {
        MainActivity main = PadScreens.openMain();
        PadGridListFragment grid = (PadGridListFragment) PadScreens.padPage(main);
        TestHost.await(() -> grid.getPadData().size() == 8 ? true : null);
        main.showDevGroup();
        PadScreens.idle();
        GridView groups = popup().findViewById(com.brivitor.appcloud.R.id.mgv_dev_group_list);
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        assertEquals("工作室", main.mTvPadGroup.getText().toString());
        assertEquals(4, TestHost.await(() -> grid.getPadData().size() == 4 ? 4 : null).intValue());
        int userId = (int) CCSPUtil.get(main, "userId", 0);
        assertTrue(userId != 0);
        int stored = (int) CCSPUtil.get(main, userId + "_key_select_dev_group_id", 0);
        assertEquals(stored, grid.getPadData().get(0).getGroupId());
    }

    @Test
    public void moreMenuSwitchesListAndGrid() {
        MainActivity main = PadScreens.openMain();
        PadScreens.advanceClick();
        main.showDevManageMore();
        popup().findViewById(com.brivitor.appcloud.R.id.ll_dev_view_model).performClick();
        PadScreens.idle();
        assertTrue(PadScreens.padPage(main) instanceof PadListFragment);
        PadListFragment list = (PadListFragment) PadScreens.padPage(main);
        RecyclerView rows = list.mRcvPadList;
        assertEquals(8, TestHost.await(() -> list.getPadData().size() == 8 ? 8 : null).intValue());
        PadScreens.advanceClick();
        main.showDevManageMore();
        popup().findViewById(com.brivitor.appcloud.R.id.ll_dev_view_model).performClick();
        PadScreens.idle();
        assertTrue(PadScreens.padPage(main) instanceof PadGridListFragment);
    }
}
