/*
 * Drives the main screen's bottom tabs: it builds one tab per label from three parallel lists
 * (labels, normal icon resources, selected icon resources), swaps each tab's icon between normal
 * and selected as the selection changes, and reports the chosen index and label to MainActivity.
 * onCreate must run first, since it takes the tab layout from MainActivity and fills the lists
 * before any other method uses them. Bitmaps passed to setTabBitmaps replace the resource icons
 * until refreshTabs clears them. Each tab stores its list index as its tag, and the selection
 * listener uses that tag to find the tab's label and icons.
 */
package com.brivitor.appcloud.biz.main.tab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.brivitor.appcloud.R;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.appcloud.bean.MainTabClickBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.List;

public class TabIconPresenter extends BaseActBizPresenter {

    /**
     * Taken from MainActivity in onCreate; the public entry points and setupTabs return early
     * while it is null.
     */
    private XTabLayout tabLayout;
    private MainTabClickBean clickBean;
    /**
     * tabTexts, normalIcons and selectedIcons are parallel: entry i of each belongs to the tab
     * whose tag is i, so they must always be added to together, as addTabItem does.
     */
    private List<String> tabTexts = new ArrayList<>();
    /**
     * Optional per-tab bitmaps, indexed like tabTexts; when non-null and non-empty, the listener
     * shows them instead of the resource icons.
     */
    private List<Bitmap> normalBitmaps;
    private List<Bitmap> selectedBitmaps;
    private List<Integer> normalIcons = new ArrayList<>();
    private List<Integer> selectedIcons = new ArrayList<>();

    @Override
    protected BaseActBizModel getBizModel() {
        return createBizModel();
    }

    protected MainTabModel createBizModel() {
        return new MainTabModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to MainActivity here and throughout, so this presenter only works
        // inside that activity.
        tabLayout = ((MainActivity) mHostActivity).mTlMainTab;
        resetTabItems();
        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the highlighted tab with the pager index MainActivity reports.
        selectTab(((MainActivity) mHostActivity).getTabIndexForPager());
        if (GlobalUtil.needGetBadge) {
            // The badge refresh runs 700 ms later on a Handler for the current thread, so
            // refreshBadge checks isHostSurvival again before doing anything.
            new Handler().postDelayed(this::refreshBadge, 700L);
        }
    }

    private void refreshBadge() {
        if (!isHostSurvival()) {
            return;
        }
        loadClickBean();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleJumpIntent(intent);
    }

    public void selectLastTab() {
        // With the two items from resetTabItems this selects index 1; with one label or none,
        // nothing happens.
        if (tabTexts != null && tabTexts.size() > 1) {
            selectTab(tabTexts.size() - 1);
        }
    }

    public void setTabBitmaps(List<Bitmap> normalBitmaps, List<Bitmap> selectedBitmaps) {
        this.normalBitmaps = normalBitmaps;
        this.selectedBitmaps = selectedBitmaps;
        if (!isHostSurvival() || tabLayout == null) {
            return;
        }
        // Bitmaps are applied in place only when the tab count, label count and normal bitmap
        // count all match, e.g. 2, 2 and 2. Otherwise refreshTabs rebuilds the tabs and sets both
        // bitmap lists back to null, so the bitmaps just passed in are not shown.
        if (tabTexts.size() == tabLayout.getTabCount() && normalBitmaps != null && normalBitmaps.size() == tabTexts.size()) {
            updateTabBitmaps();
        } else {
            refreshTabs();
        }
    }

    public void refreshTabs() {
        if (!isHostSurvival() || tabLayout == null) {
            return;
        }
        // Labels and icons are rebuilt and any bitmaps are dropped, so only resource icons remain.
        // Existing tabs are updated in place when the count still matches; otherwise all tabs are
        // recreated and the first is selected.
        resetTabItems();
        normalBitmaps = null;
        selectedBitmaps = null;
        if (tabTexts.size() == tabLayout.getTabCount()) {
            updateTabViews();
        } else {
            setupTabs();
        }
    }

    private void resetTabItems() {
        // Clearing first stops repeated calls from appending a second copy of each item, which
        // would make the label count differ from the tab count that refreshTabs compares.
        tabTexts.clear();
        normalIcons.clear();
        selectedIcons.clear();
        addTabItem("云手机", R.drawable.app_main_icon_cloud_phone, R.drawable.app_main_icon_cloud_phone_selected);
        Rlog.d("MainTabPresenter", "resetTabIcons itemTexts.add(PAD):" + tabTexts.size());
        addTabItem("我的", R.drawable.app_main_icon_service, R.drawable.app_main_icon_service_selected);
        Rlog.d("MainTabPresenter", "resetTabIcons itemTexts.add(SERVICE):" + tabTexts.size());
    }

    private void addTabItem(String text, int normalIconRes, int selectedIconRes) {
        tabTexts.add(text);
        normalIcons.add(normalIconRes);
        selectedIcons.add(selectedIconRes);
    }

    private void setupTabs() {
        if (tabLayout == null) {
            return;
        }
        // All tabs are recreated, so each one's tag equals its position in the lists.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTexts.size(); i++) {
            XTabLayout.Tab tab = createTab(i);
            tabLayout.addTab(tab);
        }
        ((MainActivity) mHostActivity).setPagerPosition(0);
        tabLayout.setOnTabSelectedListener(tabSelectedListener);
        selectTab(0);
    }

    private XTabLayout.Tab createTab(int index) {
        XTabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.app_item_main_tab);
        // The tag is the list index that the selection listener uses to look up the label and
        // icons.
        tab.setTag(index);
        assert tab.getCustomView() != null;
        ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(tabTexts.get(index));
        ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageResource(normalIcons.get(index));
        // Tab 0 starts with its selected icon because setupTabs selects it right after the tabs
        // are built.
        if (index == 0) {
            ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageResource(selectedIcons.get(index));
        }
        return tab;
    }

    private void selectTab(int index) {
        // Reads the layout through the activity rather than tabLayout; if getTabAt gives no tab
        // for the index, nothing is selected.
        if (((MainActivity) mHostActivity).mTlMainTab != null) {
            XTabLayout.Tab tab = ((MainActivity) mHostActivity).mTlMainTab.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    private void updateTabViews() {
        for (int i = 0; i < tabTexts.size(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                assert tab.getCustomView() != null;
                ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(tabTexts.get(i));
                // The icon follows the current selection, so an in-place update keeps the
                // highlighted tab showing its selected icon.
                if (tab.isSelected()) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageResource(selectedIcons.get(i));
                } else {
                    ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageResource(normalIcons.get(i));
                }
            }
        }
    }

    private void updateTabBitmaps() {
        for (int i = 0; i < tabTexts.size(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                assert tab.getCustomView() != null;
                ((TextView) tab.getCustomView().findViewById(R.id.indicator_text)).setText(tabTexts.get(i));
                if (tab.isSelected()) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(selectedBitmaps.get(i));
                } else {
                    ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(normalBitmaps.get(i));
                }
            }
        }
    }

    private XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(XTabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            Rlog.d("MainTabPresenter", "onTabSelected: " + (int) tab.getTag());
            assert tab.getCustomView() != null;
            // Any stored bitmaps take priority over resource icons; the tag (0 or 1 for the two
            // items) indexes either list.
            if (selectedBitmaps != null && selectedBitmaps.size() > 0) {
                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(selectedBitmaps.get((Integer) tab.getTag()));
            } else {
                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageResource(selectedIcons.get((Integer) tab.getTag()));
            }
            // E.g. selecting the second tab gives tag 1, so MainActivity receives position 1 and
            // tabTexts.get(1) as the title.
            int position = (int) tab.getTag();
            String title = tabTexts.get(position);
            ((MainActivity) mHostActivity).onTabSelected(position, title);
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {
            assert tab.getCustomView() != null;
            if (normalBitmaps != null && normalBitmaps.size() > 0) {
                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageBitmap(normalBitmaps.get((Integer) tab.getTag()));
            } else {
                ((ImageView) tab.getCustomView().findViewById(R.id.indicator_image)).setImageResource(normalIcons.get((Integer) tab.getTag()));
            }
        }
    };

    private void loadClickBean() {
        // Nothing is loaded for a logged-out user, and clickBean keeps its previous value.
        if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
            return;
        }
        int userId = (int) CCSPUtil.get(mHostActivity, "userId", 0);
        // The stored bean is keyed by the user id as text, e.g. id 42 reads key "42"; with no
        // stored id, the default 0 gives key "0".
        clickBean = (MainTabClickBean) CCSPUtil.getBeanFromPreferences(mHostActivity,
                userId + "");
        // When nothing is stored under that key, a new bean tagged with the user id takes its
        // place.
        if (clickBean == null) {
            clickBean = new MainTabClickBean();
            clickBean.setUseId(userId);
        }
    }

    private void handleJumpIntent(Intent intent) {
        if (intent != null) {
            String opt = intent.getStringExtra("opt");
            // Only this opt value acts, and it switches to the last tab; a null intent or any
            // other value leaves the tabs unchanged.
            if ("jump_service_center".equals(opt)) {
                selectLastTab();
            }
        }
    }
}
