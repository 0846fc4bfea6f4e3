/*
 * Builds the main screen's pager pages once in onCreate and keeps them in a list that the adapter
 * reads for both item and count. Page 0 is chosen by the host's list mode, and page 1 is requested
 * by component name. refresh replaces page 0 and makes the adapter re-check positions. Any lookup
 * that yields nothing usable becomes a blank Fragment, so the adapter never hands out null.
 */
package com.brivitor.appcloud.biz.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.billy.cc.core.component.a;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的页面：第一页为云手机（按列表模式取网格或列表页），第二页为"我的"，页面由各组件提供
 */
public class MainTabPresenter extends BaseActBizPresenter<MainActivity, BaseActBizModel> {

    /**
     * Index order fixes tab positions: 0 is the pad page, 1 is the user page.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private int lastTabIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        pages.add(loadPadPage());
        pages.add(loadPage("UserComponent", "my_info_fragment", "get_my_info_fragment", "key_get_my_info_fragment_result"));
        mHostActivity.fragmentViewPager.setAdapter(new FragmentStatePagerAdapter(mHostActivity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE for a fragment no longer in the list makes the adapter
                // drop it after notifyDataSetChanged, so the new page 0 gets shown while page 1 is
                // kept.
                return pages.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
            }
        });
    }

    public int getLastTabIndex() {
        return lastTabIndex;
    }

    public void setPagerIndex(int index) {
        // Recorded before moving the pager, so getLastTabIndex matches even if the scroll is still
        // pending.
        lastTabIndex = index;
        mHostActivity.fragmentViewPager.setCurrentItem(index, false);
    }

    public void switchTab(int position, String itemName) {
        setPagerIndex(position);
    }

    /**
     * 列表模式切换后换上对应的云手机页
     */
    public void refresh() {
        // Swapping the entry means the old page 0 fails the contains check in getItemPosition.
        pages.set(0, loadPadPage());
        PagerAdapter adapter = mHostActivity.fragmentViewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private Fragment loadPadPage() {
        if (mHostActivity.isPadListShowReviewModel()) {
            return loadPage("DeviceComponent", "pad_grid_list_fragment", "get_pad_grid_list_fragment", "key_fragment_pad_grid_list_result");
        }
        Fragment fragment = CCSharedData.gtPadListFragment(mHostActivity);
        // A null result becomes an empty page rather than a null item.
        return fragment != null ? fragment : new Fragment();
    }

    /**
     * 组件暂未提供页面时用空白页占位
     */
    private Fragment loadPage(String component, String action, String purpose, String resultKey) {
        Object fragment = a.a(component)
                .a(action)
                .a(mHostActivity)
                .a("purpose_name", purpose)
                .c()
                .s()
                .getDataItem(resultKey);
        // A missing or non-Fragment result falls back to an empty page.
        return fragment instanceof Fragment ? (Fragment) fragment : new Fragment();
    }
}
