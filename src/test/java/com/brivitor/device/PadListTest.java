package com.brivitor.device;

import com.brivitor.standin.Purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brivitor.TestHost;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.device.activity.PlayActivity;
import com.brivitor.device.dialog.DevManageDialog;
import com.brivitor.device.view.impl.PadListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The pad list, entering a pad from it, and its manage panel. */
@RunWith(RobolectricTestRunner.class)
public class PadListTest {

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    private static PadListFragment openList() {
        CCSPUtil.put(RuntimeEnvironment.getApplication(), "dev_list_view_model", "listing_model");
        MainActivity main = PadScreens.openMain();
        PadListFragment list = (PadListFragment) PadScreens.padPage(main);
        TestHost.await(() -> list.getPadData().size() == 8 ? true : null);
        RecyclerView rows = list.mRcvPadList;
        rows.measure(1080, 20000);
        rows.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void listShowsThePadsAndEntersAPaidOne() {
        Application app = RuntimeEnvironment.getApplication();
        CCSPUtil.put(app, "dialogplay", true);
        ReflectionHelpers.setStaticField(android.os.Build.class, "CPU_ABI", "armeabi-v7a");
        PadListFragment list = openList();
        List<PadBean> pads = list.getPadData();
        PadBean paid = pads.get(pads.size() - 2);
        Purchases.addRentalDays(TestHost.server(), paid.getPadCode(), 30);
        list.padRefresh();
        TestHost.await(() -> list.getPadData().stream().anyMatch(p -> p.getPadCode().equals(paid.getPadCode())
                && "1".equals(p.getRecoveryStatus())) ? true : null);
        List<PadBean> now = list.getPadData();
        int index = 0;
        while (!now.get(index).getPadCode().equals(paid.getPadCode())) {
            index++;
        }
        list.onEnterControlClick(index);
        Intent play = TestHost.await(() -> {
            PadScreens.tick();
            for (android.support.v4.app.DialogFragment d : PadScreens.dialogs((MainActivity) list.getActivity())) {
                d.getView().findViewById(R.id.tv_enter_ok).performClick();
            }
            return shadowOf(app).getNextStartedActivity();
        });
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), play);
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void expiredPadIsNotEntered() {
        Application app = RuntimeEnvironment.getApplication();
        CCSPUtil.put(app, "dialogplay", true);
        ReflectionHelpers.setStaticField(android.os.Build.class, "CPU_ABI", "armeabi-v7a");
        PadListFragment list = openList();
        list.onEnterControlClick(0);
        PadScreens.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void managePanelOpensForARow() {
        PadListFragment list = openList();
        RecyclerView rows = list.mRcvPadList;
        PadScreens.advanceClick();
        rows.getChildAt(1).findViewById(R.id.rl_pad_manage).performClick();
        PadScreens.idle();
        assertTrue(PadScreens.dialogs((MainActivity) list.getActivity()).stream().anyMatch(d -> d instanceof DevManageDialog));
    }
}
