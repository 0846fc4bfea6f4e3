package com.brivitor.device;

import com.brivitor.standin.Purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import com.brivitor.TestHost;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.device.activity.PlayActivity;
import com.brivitor.device.biz.padgrid.BasePadItem;
import com.brivitor.device.view.impl.PadGridListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The pad grid of the chosen group, its card states, entering a pad and the grid sizes. */
@RunWith(RobolectricTestRunner.class)
public class PadGridTest {

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    private static List<BasePadItem> cards(MainActivity main) {
        PadGridListFragment grid = (PadGridListFragment) PadScreens.padPage(main);
        return TestHost.await(() -> {
            List<BasePadItem> items = PadScreens.cards(grid.rvPadList);
            return items.isEmpty() ? null : items;
        });
    }

    private static void tap(BasePadItem card) {
        ReflectionHelpers.setStaticField(android.os.Build.class, "CPU_ABI", "armeabi-v7a");
        PadScreens.advanceClick();
        ((android.view.View) ReflectionHelpers.getField(card, "clickView")).performClick();
    }

    @Test
    public void gridShowsThePadsWithNamesAndExpiredState() {
        MainActivity main = PadScreens.openMain();
        List<BasePadItem> cards = cards(main);
        assertEquals(8, cards.size());
        BasePadItem first = cards.get(0);
        TextView name = ReflectionHelpers.getField(first, "tvPadName");
        assertEquals(first.getPadBean().getPadName(), name.getText().toString());
        TextView left = ReflectionHelpers.getField(first, "tvPadRemainTime");
        assertEquals("云手机已过期", left.getText().toString());
    }

    @Test
    public void expiredPadIsRefusedAndRenewOffered() {
        MainActivity main = PadScreens.openMain();
        tap(cards(main).get(0));
        DialogFragment dialog = TestHost.await(() -> PadScreens.dialogs(main).stream().findFirst().orElse(null));
        assertNotNull(dialog);
        TextView message = dialog.getView().findViewById(com.brivitor.bizlibrary.R.id.msg_content);
        assertEquals(main.getString(R.string.device_equipment_due), message.getText().toString());
        dialog.getView().findViewById(com.brivitor.bizlibrary.R.id.ok).performClick();
        Intent renew = TestHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(renew.getComponent().getClassName().contains("AddActivationsPad"));
    }

    @Test
    public void paidPadShowsItsScreenshotAndEntersPlay() {
        Application app = RuntimeEnvironment.getApplication();
        CCSPUtil.put(app, "dialogplay", true);
        MainActivity main = PadScreens.openMain();
        List<BasePadItem> cards = cards(main);
        PadBean pad = cards.get(2).getPadBean();
        Purchases.addRentalDays(TestHost.server(), pad.getPadCode(), 30);
        main.padListRefresh();
        // the paid pad's card shows the screenshot the screenshot host serves
        BasePadItem card = TestHost.await(() -> {
            PadScreens.tick();
            for (BasePadItem c : cards(main)) {
                android.view.View shot = ReflectionHelpers.getField(c, "screenShotIv");
                if (c.getPadBean().getPadCode().equals(pad.getPadCode()) && shot.getVisibility() == android.view.View.VISIBLE) {
                    return c;
                }
            }
            return null;
        });
        tap(card);
        Intent play = TestHost.await(() -> {
            PadScreens.tick();
            for (DialogFragment d : PadScreens.dialogs(main)) {
                d.getView().findViewById(R.id.tv_enter_ok).performClick();
            }
            return shadowOf(app).getNextStartedActivity();
        });
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(pad.getPadCode(), ((PadBean) play.getSerializableExtra("pad")).getPadCode());
    }

    @Test
    public void threeColumnsNeedFivePadsAndFourNeedTen() {
        MainActivity main = PadScreens.openMain();
        PadGridListFragment grid = (PadGridListFragment) PadScreens.padPage(main);
        cards(main);
        main.showDevGridManage();
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PadScreens.advanceClick();
        popup.findViewById(com.brivitor.appcloud.R.id.ll_dev_grid_4).performClick();
        assertEquals("您的云手机不足10台，无法切换16宫格展示方式", ShadowToast.getTextOfLatestToast());
        PadScreens.advanceClick();
        popup.findViewById(com.brivitor.appcloud.R.id.ll_dev_grid_3).performClick();
        PadScreens.idle();
        assertEquals(3, ((GridLayoutManager) grid.rvPadList.getLayoutManager()).getSpanCount());
        assertTrue(cards(main).get(0) instanceof com.brivitor.device.biz.padgrid.Pad3Item);
        com.billy.cc.core.component.a.a("DeviceComponent").a("pad_grid_list_fragment").a(main)
                .a("purpose_name", "call_pad_grid_4").c().s();
        PadScreens.idle();
        BasePadItem card = cards(main).get(0);
        assertTrue(card instanceof com.brivitor.device.biz.padgrid.Pad4Item);
        assertEquals(card.getPadBean().getPadName(), ((TextView) ReflectionHelpers.getField(card, "tvPadName")).getText().toString());
    }

    /** From the start: the seeded offline, maintained (with its reminder) and disabled pads; the last two are not entered. */
    @Test
    public void offlineMaintainedAndDisabledCardsShowTheirStateAndAreNotEntered() {
        MainActivity main = PadScreens.openMain();
        List<BasePadItem> cards = cards(main);
        BasePadItem offline = cards.get(4), maintained = cards.get(5), disabled = cards.get(7);
        assertEquals("检测到你的云手机出现异常", ((TextView) ReflectionHelpers.getField(offline, "tvTips")).getText().toString());
        assertEquals("本台云手机正在维护中", ((TextView) ReflectionHelpers.getField(maintained, "tvTips")).getText().toString());
        TextView remind = ReflectionHelpers.getField(maintained, "tvRemind");
        assertNotNull(TestHost.await(() -> {
            PadScreens.tick();
            return "机房升级维护中，预计今晚22:00恢复".contentEquals(remind.getText()) ? true : null;
        }));
        assertEquals("云手机已被禁用", ((TextView) ReflectionHelpers.getField(disabled, "tvTips")).getText().toString());
        tap(maintained);
        tap(disabled);
        PadScreens.idle();
        assertTrue(PadScreens.dialogs(main).isEmpty());
        org.junit.Assert.assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
