package com.brivitor.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivitor.TestHost;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.device.view.impl.PadFragment;
import com.brivitor.device.view.impl.PadSingleFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The pad pager, one pad a page, and a main-screen intent that names a pad turning it to that pad's page. */
@RunWith(RobolectricTestRunner.class)
public class PadPagerTest {

    @BeforeClass
    public static void host() {
        TestHost.server();
    }

    @Test
    public void pagerShowsOnePadAPageWithItsNameAndState() {
        MainActivity main = PadScreens.openMain();
        PadFragment pager = (PadFragment) CCSharedData.getPadFragment(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        List<PadBean> pads = TestHost.await(() -> {
            PadScreens.tick();
            PadSingleFragment page = pager.getCurrentFragment();
            return page != null && page.mTvPadName != null && pager.getPageSize() == pager.getPadData().size()
                    ? new ArrayList<>(pager.getPadData()) : null;
        });
        assertEquals(8, pager.getPageSize());
        PadSingleFragment first = pager.getCurrentFragment();
        assertEquals(pads.get(0).getPadName(), first.mTvPadName.getText().toString());
        assertEquals("云手机已过期", first.mTvRemainTime.getText().toString());
        assertEquals("1/8", pager.mPagesNumberView.getText().toString());

        PadBean third = pads.get(2);
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra("defaultPadCode", third.getPadCode())));
        PadSingleFragment page = TestHost.await(() -> {
            PadScreens.tick();
            PadSingleFragment current = pager.getCurrentFragment();
            return current != null && current.mTvPadName != null && pager.getPagerPosition() == 2 ? current : null;
        });
        assertEquals(third.getPadName(), page.mTvPadName.getText().toString());
        assertEquals("3/8", pager.mPagesNumberView.getText().toString());
    }
}
