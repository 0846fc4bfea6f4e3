package com.brivitor.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brivitor.TestHost;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.device.biz.padgrid.BasePadItem;
import com.brivitor.user.R;
import com.brivitor.user.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The demo account logged in through the login screen, and the main screen it opens.
 */
public final class PadScreens {

    private PadScreens() {
    }

    public static MainActivity openMain() {
        TestHost.server();
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_login_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.user_login_password)).setText("demo1234");
        login.findViewById(R.id.user_login_btn).performClick();
        Intent main = TestHost.await(() -> shadowOf(app).getNextStartedActivity());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The first load may come before the group list names the selected group (nothing stored
        // yet means all pads); once it is stored, reload so the page shows that group.
        int userId = (int) com.brivitor.basic.cc.CCSPUtil.get(app, "userId", 0);
        int groupId = TestHost.await(() -> {
            int id = (int) com.brivitor.basic.cc.CCSPUtil.get(app, userId + "_key_select_dev_group_id", 0);
            return id == 0 ? null : id;
        });
        activity.padListRefresh();
        TestHost.await(() -> {
            List<com.brivitor.basic.bean.PadBean> pads = pads(activity);
            return !pads.isEmpty() && pads.stream().allMatch(p -> p.getGroupId() == groupId) ? true : null;
        });
        idle();
        return activity;
    }

    /** The pads the pads tab shows now. */
    static List<com.brivitor.basic.bean.PadBean> pads(MainActivity main) {
        Fragment page = padPage(main);
        if (page instanceof com.brivitor.device.view.impl.PadGridListFragment) {
            return new ArrayList<>(((com.brivitor.device.view.impl.PadGridListFragment) page).getPadData());
        }
        if (page instanceof com.brivitor.device.view.impl.PadListFragment) {
            return new ArrayList<>(((com.brivitor.device.view.impl.PadListFragment) page).getPadData());
        }
        return new ArrayList<>();
    }

    /** The page the main pager shows for the pads tab. */
    public static Fragment padPage(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getPackage().getName().startsWith("com.brivitor.device"))
                .filter(Fragment::isResumed)
                .findFirst().orElse(null);
    }

    /** Lays the list out so its items exist, then returns the grid cards shown. */
    public static List<BasePadItem> cards(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<BasePadItem> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof BasePadItem) {
                items.add((BasePadItem) tag);
            }
        }
        return items;
    }

    /** Lets the next click through the app's double-click guard (its last click is kept across tests). */
    public static void advanceClick() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.brivitor.libcommon.commonutil.ClickUtil.class, "lastClickTime", 0L);
    }

    /** The dialogs shown now, in the activity or any of its fragments. */
    public static List<android.support.v4.app.DialogFragment> dialogs(MainActivity main) {
        List<android.support.v4.app.DialogFragment> out = new ArrayList<>();
        collect(main.getSupportFragmentManager(), out);
        return out;
    }

    private static void collect(android.support.v4.app.FragmentManager fm, List<android.support.v4.app.DialogFragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment && f.isAdded() && f.getView() != null) {
                out.add((android.support.v4.app.DialogFragment) f);
            }
            if (f.isAdded()) {
                collect(f.getChildFragmentManager(), out);
            }
        }
    }

    /** Lets 100 ms of app time pass (delayed posts run). */
    public static void tick() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Runs the main looper a little, so replies and posted work are handled. */
    static void idle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
