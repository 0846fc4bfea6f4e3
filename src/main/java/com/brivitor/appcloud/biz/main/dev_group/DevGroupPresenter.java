/*
 * Runs the device-group picker, a drop-down popup under MainActivity's title bar with groups shown
 * in a grid. onCreate builds the popup and asks DevGroupBizModel for the group list and pad count.
 * onResume, refreshGroupAndPadCount and opening the popup trigger later loads. Loaded groups fill
 * groupList, which the adapter renders; then the selection saved per user in CCSPUtil is restored,
 * or the first group is chosen. Picking a group saves its id, updates padCount and the title, and
 * asks MainActivity to reload its pad list. Many steps cast mHostActivity to MainActivity and use
 * its fields directly, so the host must be a MainActivity.
 */
package com.brivitor.appcloud.biz.main.dev_group;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivitor.appcloud.R;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.appcloud.adapter.DevGroupAdapter;
import com.brivitor.appcloud.widget.GroupGridView;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

import java.util.ArrayList;
import java.util.List;

public class DevGroupPresenter extends BaseActBizPresenter {

    /**
     * The grid fills 3 per row (see toggleExpand), so 9 groups fill the 3 collapsed rows.
     */
    public static final int DEFAULT_GROUP_ITEM_SHOW_NUMBER = 9; // 默认显示的分组数量

    private View popupView;
    private PopupWindow popupWindow;
    private GroupGridView gridView;
    private TextView errorTipView;
    private ImageView moreIcon;
    private RelativeLayout moreLayout;

    /**
     * The adapter holds this same list. It is only changed in place with clear and addAll, so
     * notifyDataSetChanged sees the new items.
     */
    private List<GroupBean> groupList = new ArrayList<>();
    private DevGroupAdapter adapter;
    private boolean expanded = false;

    /**
     * Marks that the pad list must reload once a selection is restored. restoreSelectedGroup uses
     * it and then resets it.
     */
    private boolean padListNeedsRefresh = false;
    /**
     * Pad count of the currently selected group, returned by getPadCountByGroup.
     */
    private int padCount = 0;

    @Override
    protected BaseActBizModel getBizModel() {
        return createBizModel();
    }

    protected DevGroupBizModel createBizModel() {
        return new DevGroupBizModel();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Views must exist before listeners are bound and before refreshEmptyState reads them.
        // groupList is still empty here, so the error tip shows until data arrives.
        initViews();
        bindListeners();
        refreshEmptyState();

        // 加载分组数据和设备数量
        ((DevGroupBizModel) mModel).loadGroupList();
        ((DevGroupBizModel) mModel).loadPadCount();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The global flag is cleared, so only one resume reloads. padListNeedsRefresh makes the
        // pad list reload after the new groups are restored.
        if (GlobalUtil.needRefreshPadGroup) {
            ((DevGroupBizModel) mModel).loadGroupList();
            ((DevGroupBizModel) mModel).loadPadCount();
            GlobalUtil.needRefreshPadGroup = false;
            padListNeedsRefresh = true;
        }
    }

    public void refreshGroupAndPadCount() {
        ((DevGroupBizModel) mModel).loadGroupList();
        ((DevGroupBizModel) mModel).loadPadCount();
    }

    public int getPadCountByGroup() {
        return padCount;
    }

    /***************************  UI事件   ***************************/

    private void initViews() {
        // 初始化 PopupWindow
        popupView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_select_dev_group_popup_window, null, false);
        // Focusable and outside-touchable, with a background drawable set, so outside taps dismiss
        // it and trigger onPopupDismissed.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.basic_anim_popup_window);

        // 初始化 GridView
        gridView = (GroupGridView) popupView.findViewById(R.id.mgv_dev_group_list);
        errorTipView = (TextView) popupView.findViewById(R.id.tv_data_error_tip);
        moreIcon = (ImageView) popupView.findViewById(R.id.iv_dev_group_more);
        moreLayout = (RelativeLayout) popupView.findViewById(R.id.rl_dev_group_more);

        // 初始化 Adapter
        adapter = new DevGroupAdapter(mHostActivity, groupList);
        gridView.setAdapter(adapter);
    }

    private void bindListeners() {
        moreLayout.setOnClickListener(this::onMoreClicked);

        gridView.setOnItemClickListener(
                (parent, view, position, id) -> onGroupItemClicked(parent, view, position, id));

        popupWindow.setOnDismissListener(this::onPopupDismissed);
    }

    private void onMoreClicked(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        toggleExpand();
    }

    private void onGroupItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // position indexes groupList directly. This holds because the adapter was built over this
        // same list.
        GroupBean clickGroupBean = groupList.get(position);

        // 保存用户当前选中的组ID（持久化，跨会话生效）
        int userId = (int) CCSPUtil.get(mHostActivity, "userId", 0);
        // The key is prefixed with userId so each account keeps its own choice. For example, user
        // 42 saves under "42_key_select_dev_group_id".
        CCSPUtil.put(mHostActivity, userId + "_key_select_dev_group_id",
                clickGroupBean.getGroupId());

        // 更新 Pad 数量并刷新网格
        padCount = clickGroupBean.getPadCount();
        ((MainActivity) mHostActivity).checkAndSetPadGridRow(padCount);

        // 更新顶部标题栏显示
        ((MainActivity) mHostActivity).mTvPadGroup.setText(clickGroupBean.getGroupName());
        ((MainActivity) mHostActivity).padListRefresh();

        popupWindow.dismiss();
    }

    /**
     * Reverses the title-bar changes made by showDevGroupPop. It returns early if the activity is
     * gone, because every step touches its views.
     */
    private void onPopupDismissed() {
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        // 恢复顶部 UI
        ((MainActivity) mHostActivity).rlMainTitleLayout.setBackgroundColor(
                ((MainActivity) mHostActivity).getColor(R.color.base_translucent));
        ((MainActivity) mHostActivity).ivPadMore.setVisibility(View.VISIBLE);
        ((MainActivity) mHostActivity).ivPadRefresh.setVisibility(View.VISIBLE);

        // In review mode, whether the grid-mode toggle shows depends on the total pad count.
        // Otherwise the toggle stays hidden.
        if (((MainActivity) mHostActivity).isPadListShowReviewModel()) {
            checkGroupDeviceEmpty();
        } else {
            ((MainActivity) mHostActivity).tvPadGridMode.setVisibility(View.GONE);
        }

        ((MainActivity) mHostActivity).mPopupHindView.setVisibility(View.GONE);

        Drawable drawable = ((MainActivity) mHostActivity).getDrawable(R.drawable.app_icon_group_upward);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((MainActivity) mHostActivity).mTvPadGroup.setCompoundDrawables(null, null, drawable, null);
    }


    // 刷新空数据/更多按钮的显示
    private void refreshEmptyState() {
        // The arrow shows only when groups exceed the collapsed capacity: 10 groups show it, 9
        // hide it.
        if (this.groupList.size() <= DEFAULT_GROUP_ITEM_SHOW_NUMBER) {
            moreIcon.setVisibility(View.INVISIBLE);
        } else {
            moreIcon.setVisibility(View.VISIBLE);
        }
        // The tip replaces the grid whenever the list is empty, both before the first load and
        // after a failed load with no earlier data.
        if (this.groupList == null || this.groupList.size() == 0) {
            errorTipView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            errorTipView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    // 根据本地缓存恢复用户上次选中的设备组
    private void restoreSelectedGroup() {
        // With no groups or no live activity, there is nothing to restore.
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)
                || this.groupList == null || this.groupList.size() == 0) {
            return;
        }

        int userId = (int) CCSPUtil.get(mHostActivity, "userId", 0);
        int historySelectId = (int) CCSPUtil.get(mHostActivity, userId + "_key_select_dev_group_id", 0);

        GroupBean selectedGroup = null;
        for (GroupBean groupBean : this.groupList) {
            if (groupBean.getGroupId() == historySelectId) {
                selectedGroup = groupBean;
                break;
            }
        }

        // The saved id matched no group, so the first group is used. Only a nonzero saved id that
        // no longer matches marks the pad list for reload. An id of 0 means nothing was saved.
        if (selectedGroup == null) {
            selectedGroup = this.groupList.get(0);
            if (historySelectId != 0) {
                padListNeedsRefresh = true;
            }
        }

        padCount = selectedGroup.getPadCount();
        // Writing the resolved id back makes a fallback the new saved selection.
        CCSPUtil.put(mHostActivity, userId + "_key_select_dev_group_id", selectedGroup.getGroupId());
        ((MainActivity) mHostActivity).mTvPadGroup.setText(selectedGroup.getGroupName());
        if (padListNeedsRefresh) {
            ((MainActivity) mHostActivity).padListRefresh();
            padListNeedsRefresh = false;
        }
    }

    // 展开/收起
    private void toggleExpand() {
        // With 9 or fewer groups everything already fits, so toggling does nothing and expanded
        // stays false.
        if (groupList.size() <= DEFAULT_GROUP_ITEM_SHOW_NUMBER) {
            return;
        }
        expanded = !expanded;
        if (expanded) {
            // Rows are the ceiling of size/3. For example, 10 groups give 10/3 = 3, plus 1 for the
            // remainder, so 4 rows.
            int gridViewLine = groupList.size() / 3;
            if (groupList.size() % 3 != 0) {
                gridViewLine++;
            }
            gridView.setShowLine(gridViewLine);
        } else {
            gridView.setShowLine(3);
        }
        if (adapter != null) {
            adapter.setExpanded(expanded);
        }
        // 切换展开箭头图标
        int drawableResId = expanded ? R.drawable.app_icon_select_group_push : R.drawable.app_icon_select_group_pull;
        moreIcon.setImageDrawable(((MainActivity) mHostActivity).getDrawable(drawableResId));
    }

    /**
     * Sets the title bar up for the open popup, starts a group reload, and shows the popup under
     * the title bar unless it is already showing.
     */
    public void showDevGroupPop() {
        if (popupWindow == null || popupView == null || !LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }

        ((MainActivity) mHostActivity).rlMainTitleLayout.setBackgroundColor(((MainActivity) mHostActivity).getColor(R.color.base_white));
        ((MainActivity) mHostActivity).mPopupHindView.setVisibility(View.VISIBLE);

        ((MainActivity) mHostActivity).ivPadMore.setVisibility(View.GONE);
        ((MainActivity) mHostActivity).ivPadRefresh.setVisibility(View.GONE);
        ((MainActivity) mHostActivity).tvPadGridMode.setVisibility(View.GONE);

        Drawable drawable = ((MainActivity) mHostActivity).getDrawable(R.drawable.app_icon_group_up_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((MainActivity) mHostActivity).mTvPadGroup.setCompoundDrawables(null, null, drawable, null);

        // The reload is asynchronous. The popup first shows the previous list and updates when
        // getGroupListSuccess runs.
        if (mModel != null) {
            ((DevGroupBizModel) mModel).loadGroupList();
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(((MainActivity) mHostActivity).rlMainTitleLayout, 0, 0, Gravity.TOP);
        }
    }

    /***************************  网络请求回调   ***************************/

    // 分组列表获取成功
    public void getGroupListSuccess(List<GroupBean> data) {
        CCSharedData.setDeviceData("pad_group_list", data);
        // The list and adapter are updated first, so the three calls below all see the new groups.
        this.groupList.clear();
        this.groupList.addAll(data);
        adapter.notifyDataSetChanged();
        refreshEmptyState();
        restoreSelectedGroup();
        checkGroupDeviceEmpty();
    }

    /**
     * The old groupList is kept. If it is non-empty, refreshEmptyState hides the tip again and the
     * grid stays visible.
     */
    public void getGroupListError(String error) {
        if (this.errorTipView != null) {
            this.errorTipView.setText(error);
        }
        refreshEmptyState();
    }

    /**
     * Sums pad counts across all groups. The UI changes only while the popup is closed; on
     * dismiss, onPopupDismissed calls here again.
     */
    public void checkGroupDeviceEmpty() {
        if (((MainActivity) mHostActivity).isPadListShowReviewModel()) {
            int numPad = 0;
            for (GroupBean item : groupList) {
                numPad += item.getPadCount();
            }
            if (!popupWindow.isShowing()) {
                ((MainActivity) mHostActivity).tvPadGridMode.setVisibility(numPad == 0 ? View.GONE : View.VISIBLE);
                sendNoPadShowComponent(numPad == 0);
            }
        }
    }

    private void sendNoPadShowComponent(boolean noPad) {
        com.billy.cc.core.component.a.a("DeviceComponent").a("pad_grid_list_fragment")
                .a(mHostActivity)
                .a("purpose_name", "call_no_pad_show")
                .a("key_no_pad_show", Boolean.valueOf(noPad))
                .c().s();
    }
}
