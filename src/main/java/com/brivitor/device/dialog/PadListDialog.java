/*
 * Full-screen dialog that shows a list of pads split into pages of eight, one numbered tab per
 * page, with the pad matching padCode moved to the front and its page selected. Callers fill it
 * through the setters and setPadList before the view is created, because inflateView wires the
 * ViewPager, group panel and countdown only when a pager adapter already exists. Picking a group
 * in the GroupTabView clears the pages and reports the group through PadSelectListener. Picking a
 * pad runs fault, maintenance and expiry checks, records its code, reports it and dismisses. A
 * PadCountDownTimer writes the remaining milliseconds into GlobalUtil.PadListCountTimer, and the
 * expiry check subtracts that value.
 */
package com.brivitor.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.CommPagerAdapter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.adapter.PadListItem;
import com.brivitor.device.adapter.PadListPageItem;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PadListDialog extends BaseDialog implements PadListItem.PadListItemListener, PadListPageItem.PadListPageListener {
    @BindView(R2.id.ll_group)
    View llGroup;
    @BindView(R2.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R2.id.tb_page)
    TabLayout tbPage;
    @BindView(R2.id.vp_pad_list)
    ViewPager vpPadList;
    @BindView(R2.id.rl_pad_list)
    View rlPadList;
    @BindView(R2.id.rl_group_list)
    View rlGroupList;
    @BindView(R2.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Number of pads per ViewPager page; setPadList cuts the list into chunks of this size.
     */
    private final int pageSize = 8;

    private Context context;
    private CommPagerAdapter<PadBean[]> pagerAdapter;
    private String padCode;
    private boolean groupControl;// 是否群控
    private List<GroupBean> groupList;
    private GroupBean group;
    private DeviceBean device;
    /**
     * Created on the first inflateView and restarted on each later one; onDestroyView cancels it
     * and clears it to null.
     */
    private PadCountDownTimer countDownTimer;
    /**
     * Reference time that onPadSelected subtracts from a pad's expire time; it stays 0 until
     * setCurrentTime is called.
     */
    private long currentTime;
    private GroupTabView groupPanel;
    private PadSelectListener selectListener;
    private GroupPadListListener indexListener;

    /**
     * Uses the same keys that inflateView reads from getArguments and that onSaveInstanceState
     * writes. The list is cast to Serializable, so the list passed in must be a serializable
     * implementation.
     */
    public Bundle buildArguments(List<GroupBean> groupList, boolean groupControl) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupList", (Serializable) groupList);
        bundle.putBoolean("isGroupControl", groupControl);
        return bundle;
    }

    public void setIndexListener(GroupPadListListener indexListener) {
        this.indexListener = indexListener;
    }

    public void setSelectListener(PadSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    /**
     * Also updates the visible group name, but only once tvGroupName is bound.
     */
    public void setGroup(GroupBean group) {
        this.group = group;
        refreshGroupName();
    }

    public void setPadCode(String code) {
        padCode = code;
    }

    public void setCurrentTime(long systemCurrentTime) {
        currentTime = systemCurrentTime;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_play_padlist_layout;
    }

    @Override
    public void initBefore() {
        //去除titile
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {

    }

    /**
     * The group list panel starts hidden. Everything after the adapter check depends on setPadList
     * having run first.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rlGroupList.setVisibility(View.GONE);
        if (pagerAdapter == null) {

            return;
        }
        // Arguments override any groupList or groupControl restored in onCreate.
        if (getArguments() != null) {
            groupList = (List<GroupBean>) getArguments().getSerializable("groupList");
            groupControl = getArguments().getBoolean("isGroupControl");
        }
        initGroupPanel();
        // INVISIBLE rather than GONE keeps the group row's space in group-control mode.
        llGroup.setVisibility(groupControl ? View.INVISIBLE : View.VISIBLE);
        tbPage.setupWithViewPager(vpPadList);
        vpPadList.setAdapter(pagerAdapter);
        // Tab views exist only after the TabLayout is laid out, so margin adjustment and selection
        // are posted.
        scheduleTabAdjust();
        tbPage.setOnClickListener(this::onTabClick);
        selectCurrentPadPage();
        refreshGroupName();
        tvGroupName.setOnClickListener(this::onGroupNameClick);

        // An existing timer is cancelled before start, so a re-inflated view always counts down
        // the full 6000 ms again, ticking every 1000 ms.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            countDownTimer = new PadCountDownTimer(6000, 1000);
        }
        countDownTimer.start();
    }

    private void onGroupNameClick(View view) {
        groupPanel.setGroups(groupList);
        groupPanel.showContent();
    }

    /**
     * Outside group control, clears stale pages and asks the listener for the current group's
     * pads; the answer is expected to come back through setPadList.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!groupControl) {
            if (indexListener != null) {
                if (pagerAdapter != null) {
                    pagerAdapter.itemsClear();
                }
                indexListener.getIndexPadListByGroup(group);
            }
        }
    }

    /**
     * Needs groupList and group assigned first, since the panel is seeded with them here.
     */
    private void initGroupPanel() {
        groupPanel = new GroupTabView(rlPadList, rlGroupList);
        groupPanel.setSelectedGroup(group);
        groupPanel.setGroups(groupList);
        groupPanel.setGroupListener(this::onGroupSelected);
    }

    /**
     * Switching group clears the shown pads and leaves the panel on its empty view until new pads
     * arrive.
     */
    private void onGroupSelected(GroupBean group) {
        // 选择同一个群组处理
        if (this.group != null && group.getGroupId() == this.group.getGroupId()) {
            return;
        }
        setGroup(group);
        if (pagerAdapter != null) {
            pagerAdapter.itemsClear();
        }
        groupPanel.showEmptyView();
        if (selectListener != null) {
            selectListener.onDialogClickSelectGroup(group);
        }
    }

    /**
     * Example: 17 pads with the current one at position 10 are reordered to put it first, then
     * split into pages of 8, 8 and 1, giving tabs "1", "2" and "3". A null or empty list yields no
     * pages.
     */
    public void setPadList(List<PadBean> padList) {
        padList = moveCurrentPadFirst(padList);

        List<PadBean[]> pages = new ArrayList<>();
        List<PadBean> currentPage = new ArrayList<>();
        for (PadBean pad : padList) {
            currentPage.add(pad);
            if (currentPage.size() == pageSize) {
                pages.add(currentPage.toArray(new PadBean[0]));
                currentPage = new ArrayList<>();
            }
        }
        // Keeps a final partial page; when the count is an exact multiple of pageSize, this is
        // skipped and no empty page is added.
        if (currentPage.size() > 0) {
            pages.add(currentPage.toArray(new PadBean[0]));
        }

        updatePagerAdapter(pages);
    }

    /**
     * Only the first pad whose code equals padCode is moved. The input list is copied before
     * reordering, so the caller's list is not changed.
     */
    private List<PadBean> moveCurrentPadFirst(List<PadBean> padList) {
        if (padList == null || padList.size() == 0) {
            return new ArrayList<>();
        }
        // 寻找正在播放的手机
        PadBean currentPad = null;
        for (PadBean item : padList) {
            if (TextUtils.equals(padCode, item.getPadCode())) {
                currentPad = item;
                break;
            }
        }

        if (currentPad != null) {
            List<PadBean> list = new ArrayList<>(padList);
            list.remove(currentPad);
            list.add(0, currentPad);
            return list;
        }
        // No match, including a null padCode when every pad has a code, returns the original list
        // in its original order.
        return padList;
    }

    /**
     * The first call only builds the adapter, and inflateView attaches it. Later calls replace its
     * data and re-run the posted tab margin and selection steps, because the tab set may change.
     */
    private void updatePagerAdapter(List<PadBean[]> data) {
        if (pagerAdapter == null) {
            pagerAdapter = new CommPagerAdapter<PadBean[]>(data) {
                @NonNull
                @Override
                public AdapterItem<PadBean[]> onCreateItem(int viewType) {
                    return new PadListPageItem(PadListDialog.this, PadListDialog.this);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return String.valueOf(position + 1);
                }
            };
        } else {
            pagerAdapter.setData(data);
            scheduleTabAdjust();
            selectCurrentPadPage();
        }
    }

    @Override
    public void setWindow() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        setCancelable(true);
        // Relies on context stored in onAttach, so it is expected to run only while the dialog is
        // attached.
        ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.device_dialog_bg));
        window.setBackgroundDrawable(colorDrawable);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void scheduleTabAdjust() {
        if (tbPage != null) {
            tbPage.post(this::adjustTabMargins);
        }

    }

    /**
     * Zeroes each tab's padding and gives it a 10 dp margin on each side. The cast assumes the
     * TabLayout keeps its tab views in a LinearLayout.
     */
    private void adjustTabMargins() {
        for (int i = 0, count = tbPage.getTabCount(); i < count; i++) {
            TabLayout.Tab tabTemp = tbPage.getTabAt(i);

            assert tabTemp != null;
            View tab = tabTemp.view;
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.setMarginStart(DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 10));
            params.setMarginEnd(DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 10));


            tab.setLayoutParams(params);
        }
    }

    /**
     * Selects the tab of the page that holds padCode; if no page holds it, or its tab does not
     * exist yet, the first tab is selected.
     */
    public void selectCurrentPadPage() {
        if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {
            ToastHelper.show("未找到云手机信息，请退出再试");
            return;
        }
        List<PadBean[]> pages = pagerAdapter.getData();
        boolean selected = false;
        // The labeled break stops both loops at the first matching pad.
        pageLoop:
        for (int i = 0, size = pages.size(); i < size; i++) {
            PadBean[] padList = pages.get(i);
            for (PadBean item : padList) {
                if (TextUtils.equals(padCode, item.getPadCode())) {
                    // Selection is posted so it runs after the tabs created by setupWithViewPager
                    // are in place.
                    if (tbPage != null && tbPage.getTabCount() > i) {
                        int index = i;
                        tbPage.post(() -> selectTab(index));
                        selected = true;
                    }
                    break pageLoop;
                }
            }
        }
        if (!selected && tbPage != null && tbPage.getTabCount() > 0) {
            tbPage.post(this::selectFirstTab);
        }
    }

    private void selectTab(int index) {
        TabLayout.Tab tab = tbPage.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    private void selectFirstTab() {
        TabLayout.Tab tab = tbPage.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    public void showLoading() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Silently skipped before the view is bound; inflateView calls it again once tvGroupName
     * exists.
     */
    private void refreshGroupName() {
        if (group != null && tvGroupName != null) {
            tvGroupName.setText(group.getGroupName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Restores the two fields that onSaveInstanceState writes, using the same keys as the
     * arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            groupList = (List<GroupBean>) savedInstanceState.getSerializable("groupList");
            groupControl = savedInstanceState.getBoolean("isGroupControl");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("groupList", (Serializable) groupList);
        outState.putBoolean("isGroupControl", groupControl);
    }

    /**
     * Stops the timer before the view goes away, so GlobalUtil.PadListCountTimer stops changing
     * while no view is shown.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public String getSelectedPadCode() {
        return padCode;
    }

    /**
     * Checks run in a fixed order: fault (status 0), then maintenance (status 1), then expiry.
     * Each failure shows its own toast and leaves padCode and the dialog unchanged.
     */
    @Override
    public void onPadSelected(PadBean pad) {
        if (pad.getPadStatus() == 0) {
            //故障
            ToastHelper.show("切换失败，云手机故障中");
            return;
        }

        if (pad.getMaintStatus() == 1) {
            //维护
            ToastHelper.show("切换失败，云手机维护中");
            return;
        }

        // Example: an expire time of 10000 with currentTime 5000 passes while the timer value is
        // 4000 (1000 is left), but fails once the value is 6000 (-1000 is left).
        if (pad.getExpireTime() - currentTime - GlobalUtil.PadListCountTimer < 0) {
            //过期
            ToastHelper.show("切换失败，云手机已到期");
            return;
        }

        "2".equals(pad.getPadGrantStatus());

        // padCode is updated before the listener runs, so getSelectedPadCode already returns the
        // new code inside the callback.
        padCode = pad.getPadCode();
        if (selectListener != null) {
            selectListener.onDialogClickSelectPad(group, device, pad);
        }
        dismiss();
    }

    @Override
    public void onPageClick() {
        dismiss();
    }

    private void onTabClick(View view) {

    }


    public interface PadSelectListener {
        void onDialogClickSelectGroup(GroupBean selectedGroup);

        void onDialogClickSelectPad(GroupBean group, DeviceBean device, PadBean pad);
    }

    public interface GroupPadListListener {
        void getIndexPadListByGroup(GroupBean group);
    }

    /**
     * Ticks keep a shared static value up to date with the time left in the countdown; finishing
     * does nothing extra.
     */
    public static class PadCountDownTimer extends CountDownTimer {
        PadCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Static field, so every dialog reads the most recent tick from any running timer.
            GlobalUtil.PadListCountTimer = millisUntilFinished;
        }

        @Override
        public void onFinish() {

        }
    }
}
