/*
 * Shows groups as pages of at most eight in a ViewPager tied to a TabLayout, with the tabs
 * numbered 1, 2, 3 and so on, and switches between a content view and an empty view. setGroups
 * moves the selected group to the front, splits the list into pages, reuses or creates the
 * adapter, and returns to the first page. Each page item gets this object as both its group
 * listener and its page-action listener. A tap on a group therefore comes back through
 * onGroupSelected, which stores the selection, refreshes the pages and passes the group to the
 * outside listener.
 */
package com.brivitor.device.dialog;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.CommPagerAdapter;
import com.brivitor.device.R;
import com.brivitor.device.adapter.PadGroupItem;
import com.brivitor.device.adapter.PadGroupPageItem;
import com.brivitor.libcommon.commonutil.DpToPxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组Tab部分的封装
 */
public class GroupTabView implements PadGroupItem.GroupItemListener, PadGroupPageItem.PageActionListener{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private final int pageSize = 8;

    private OnGroupSelectedListener groupListener;
    private GroupBean selectedGroup;
    private CommPagerAdapter<GroupBean[]> pagerAdapter;

    private View contentView;
    private View emptyView;

    public GroupTabView(View emptyView, View contentView) {
        this.emptyView = emptyView;
        this.contentView = contentView;
        initViews();
    }

    /**
     * Both views must exist inside contentView, because the findViewById results are used without
     * null checks. setupWithViewPager makes the tab strip follow the pager's adapter, so tabs
     * appear once setGroups installs one.
     */
    private void initViews() {
        viewPager = contentView.findViewById(R.id.vp_group_list);
        tabLayout = contentView.findViewById(R.id.tb_group);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnClickListener(GroupTabView::onTabClick);
    }

    /**
     * This only affects the next setGroups call, which moves this group to the front; pages
     * already shown are not refreshed here.
     */
    public void setSelectedGroup(GroupBean group) {
        this.selectedGroup = group;
    }

    public void setGroupListener(OnGroupSelectedListener groupListener) {
        this.groupListener = groupListener;
    }

    /**
     * 根据GroupBean列表设置分组选择页面
     *
     * @param groups 分组列表
     */
    public void setGroups(List<GroupBean> groups) {
        if (groups == null) {
            return;
        }
        // Reorders the caller's own list in place, so the caller also sees the selected group at
        // index 0.
        moveSelectedToFront(groups);

        // The list is split into chunks of pageSize: 19 groups give pages of 8, 8 and 3, and the
        // trailing partial page is added after the loop.
        List<GroupBean[]> pages = new ArrayList<>();
        List<GroupBean> page = new ArrayList<>();
        for (GroupBean bean : groups) {
            page.add(bean);
            if (page.size() == pageSize) {
                pages.add(page.toArray(new GroupBean[0]));
                page = new ArrayList<>();
            }
        }

        if (page.size() > 0) pages.add(page.toArray(new GroupBean[0]));

        updatePagerAdapter(pages);
        refreshTabStyle();

        // An empty list still installs an empty adapter, but skips the page jump.
        if (viewPager != null && groups.size() > 0) {
            viewPager.setCurrentItem(0);
        }
    }

    private void moveSelectedToFront(List<GroupBean> groups) {
        if (groups == null || groups.size() == 0 || selectedGroup == null) return;
        GroupBean selected = null;
        for (int i = 0; i < groups.size(); i++) {
            // Groups match by name only, not by identity; TextUtils.equals treats two null names
            // as equal, and only the first match is moved.
            if (TextUtils.equals(selectedGroup.getGroupName(), groups.get(i).getGroupName())) {
                selected = groups.get(i);
                break;
            }
        }
        if (selected != null) {
            groups.remove(selected);
            groups.add(0, selected);
        }
    }

    private void updatePagerAdapter(List<GroupBean[]> pages) {
        if (pagerAdapter == null) {
            // The adapter is built once and later fed new pages through setData, so the pager
            // keeps the same adapter across calls.
            pagerAdapter = new CommPagerAdapter<GroupBean[]>(pages) {
                @NonNull
                @Override
                public AdapterItem<GroupBean[]> onCreateItem(int position) {
                    // Both listener arguments are this view, which is how page items read the
                    // selection and report taps and page actions.
                    return new PadGroupPageItem(GroupTabView.this, GroupTabView.this);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Tab titles are one-based page numbers.
                    return String.valueOf(position + 1);
                }
            };
            if (viewPager != null) viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setData(pages);
        }
    }

    @Override
    public GroupBean getSelectedGroup() {
        return selectedGroup;
    }

    @Override
    public void onGroupSelected(GroupBean group) {
        // The stored selection is what getSelectedGroup hands back; notifyDataSetChanged asks the
        // pager to refresh its pages after the change.
        selectedGroup = group;

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        if (groupListener != null) {
            groupListener.onSelectedGroup(group);
        }
    }

    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageAction() {
        showEmptyView();
    }

    private static void onTabClick(View v) {
        // Clicks on the tab bar itself need no handling.
    }

    private void refreshTabStyle() {
        if (tabLayout != null) {
            // The padding pass is posted, so it runs after the current call returns and works on
            // the tabs present at that time.
            tabLayout.post(this::applyTabPadding);
        }
    }

    private void applyTabPadding() {
        for (int i = 0, len = tabLayout.getTabCount(); i < len; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            assert tab != null;
            View view = tab.view;

            view.setPadding(0, 0, 0, 0);

            // The cast relies on each tab view sitting in the TabLayout's LinearLayout strip; the
            // 10 dp start and end margins are converted to pixels by DpToPxUtil.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMarginStart(DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 10.0F));
            layoutParams.setMarginEnd(DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 10.0F));

            view.setLayoutParams(layoutParams);
        }
    }

    public interface OnGroupSelectedListener {
        void onSelectedGroup(GroupBean bean);
    }
}
