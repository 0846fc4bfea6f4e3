/*
 * Shows device groups as an expandable list and lets the user pick pads from it, within a maximum
 * count and filters passed in through the argument bundle. On view creation it reads those
 * arguments and asks the presenter for the groups. getGroupSuccess then builds the adapter, wires
 * its selection listener and restores preselected pads by expanding their groups. Expanding a
 * group that has no loaded pads asks the presenter for them, and getPadsSuccess stores the
 * returned DeviceBean per group id so getSelectDevice can later merge the controls and videos of
 * the selected groups. Load outcomes and selection counts flow out through SelectPadListCallback.
 */
package com.brivitor.device.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.bean.VideoBean;
import com.brivitor.basic.dialog.LoadingDialog;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.R;
import com.brivitor.device.adapter.SelectPadAdapter;
import com.brivitor.device.presenter.PadStatusPresenter;
import com.brivitor.device.presenter.impl.GroupListPresenter;
import com.brivitor.device.view.PadListView;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.listener.OnNotDoubleClickListener;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectPadListFragment extends BaseMvpFragment implements PadListView {

    private SelectPadAdapter selectPadAdapter;
    /**
     * Last DeviceBean loaded for each group id, filled by getPadsSuccess and read by
     * getSelectDevice; loading the same group again replaces its entry.
     */
    private SparseArray<DeviceBean> deviceBeans = new SparseArray<>();


    /**
     * Argument keys written by getArgumentsBundle and read back in inflateView and
     * getGroupSuccess.
     */
    public static final String PARAM_PAD_GRADE = "padGrade";
    public static final String PARAM_SELECTED_PADS = "selectedPads";
    public static final String PARAM_MAX_SELECT_NUM = "maxSelectNum";
    public static final String PARAM_IS_INCLUDE_ABNORMAL = "isIncludeAbnormal";
    public static final String PARAM_IS_INCLUDE_MOUNT_FAULT = "isIncludeMountFault";
    public static final String PARAM_IS_INCLUDE_FAKE = "isIncludeFake";

    @BindView(R.id.expandable_list_view)
    ExpandableListView mListView;
    @BindView(R.id.btn_refresh)
    public TextView mBtnRefresh;
    @BindView(R.id.text_hint)
    public TextView mTextHintView;
    @BindView(R.id.load_layout)
    public FrameLayout mLoadLayout;

    /**
     * Optional listener; every use checks for null, so the fragment works without one.
     */
    private SelectPadListCallback callback;

    public void setSelectPadListCallback(SelectPadListCallback callback){
        this.callback = callback;
    }

    /**
     * Builds the bundle this fragment reads through getArguments, so it must be attached before
     * the view is created. pads is cast to Serializable, so a non-null list that is not
     * serializable throws ClassCastException here.
     */
    public Bundle getArgumentsBundle(List<PadBean> pads, int maxNum, String padGrade,
                                     boolean isIncludeAbnormal, boolean isIncludeMountFault, boolean isIncludeFake) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_MAX_SELECT_NUM, maxNum);
        bundle.putSerializable(PARAM_SELECTED_PADS, (Serializable) pads);
        bundle.putString(PARAM_PAD_GRADE, padGrade);
        bundle.putBoolean(PARAM_IS_INCLUDE_ABNORMAL, isIncludeAbnormal);
        bundle.putBoolean(PARAM_IS_INCLUDE_MOUNT_FAULT, isIncludeMountFault);
        bundle.putBoolean(PARAM_IS_INCLUDE_FAKE, isIncludeFake);
        return bundle;
    }

    /**
     * Sum of getPadCount over all groups, recomputed on each successful group load and reported as
     * the total beside the selected count.
     */
    private int totalPadCount;

    /**
     * One dialog instance is reused; showLoading skips opening it while it is already added, so
     * overlapping requests show a single dialog.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Filters copied from the arguments in inflateView; padGrade is sent with every presenter
     * request and the three flags are handed to the adapter.
     */
    private String padGrade = null;
    private boolean includeAbnormal = false;
    private boolean includeMountFault= false;
    private boolean includeFake = false;

    @Override
    protected AbsPresenter initPresenter() {
        // Delegates to createPresenter so a subclass can supply another PadStatusPresenter;
        // mPresenter is cast to that type wherever a request is made.
        return createPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_select_pad_list;
    }

    @Override
    protected void inflateView(View rootView) {
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);

        // Expanding a group triggers a lazy load of its pads.
        mListView.setOnGroupExpandListener(this::loadGroupPads);

        mBtnRefresh.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                loadGroups();
            }
        });

        // Missing arguments fall back to no grade and all three include flags false.
        padGrade = getArguments() == null ? null : getArguments().getString(PARAM_PAD_GRADE);
        includeAbnormal = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_ABNORMAL, false);
        includeMountFault = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_MOUNT_FAULT, false);
        includeFake = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_FAKE, false);
        // Called only after the filters are read, because refreshPadStatus needs padGrade.
        loadGroups();
    }

    /**
     * Requests pads only when the group reports a positive pad count but the adapter holds none
     * for it yet; a group with padCount 3 and no children triggers updatePadStatus, while one with
     * padCount 0 or with loaded pads does nothing, so expanding again does not reload.
     */
    private void loadGroupPads(int groupPosition) {
        Rlog.d("select_pad", "setOnGroupExpandListener");
        GroupBean group = (GroupBean) selectPadAdapter.getGroup(groupPosition);
        if (null == group) {
            return;
        }
        PadBean[] children = selectPadAdapter.getGroupPads(group.getGroupId());
        if (group.getPadCount() > 0 && (children == null || children.length == 0)) {
            showLoading();
            ((PadStatusPresenter) mPresenter).updatePadStatus(group.getGroupId(), padGrade);
        }
    }

    protected PadStatusPresenter createPresenter() {
        return new GroupListPresenter();
    }

    /**
     * Builds a new adapter on every group load, so a refresh drops the current selections and
     * starts again from the preselected pads in the arguments.
     */
    @Override
    public void getGroupSuccess(List<GroupBean> list) {
        hideLoading();
        countPads(list);
        showContent(true);
        // -1 goes to the adapter when no maximum was given.
        int maxCount = -1;
        List<PadBean> originalSelectPads = null;
        if (getArguments() != null) {
            maxCount = getArguments().getInt(PARAM_MAX_SELECT_NUM, -1);
        }
        if (getArguments() != null) {
            originalSelectPads = (List<PadBean>) getArguments().getSerializable(PARAM_SELECTED_PADS);
        }
        selectPadAdapter = new SelectPadAdapter(getContext(), list);
        selectPadAdapter.setMaxCount(maxCount);
        selectPadAdapter.setAllowOffline(includeAbnormal);
        selectPadAdapter.setAllowUnmounted(includeMountFault);
        selectPadAdapter.setAllowFake(includeFake);
        selectPadAdapter.setListener(new SelectPadAdapter.SelectListener() {
            @Override
            public void onLoadGroupPads(int groupId) {
                showLoading();
                ((PadStatusPresenter) mPresenter).updatePadStatus(groupId, padGrade);
            }

            @Override
            public void onSelectedCountChanged(int selectedCount) {
                if (null != callback) {
                    // The total counts pads across all groups, not just the loaded ones.
                    callback.setTotalSelect(totalPadCount, selectedCount);
                }
            }

            @Override
            public void onPadRejected() {
                if(null != callback){
                    callback.showSelectFaultTips();
                }
            }
        });
        mListView.setAdapter(selectPadAdapter);
        if (originalSelectPads != null) {
            // expand every group that contains a preselected pad
            Collection<Integer> changedGroup = selectPadAdapter.addSelectedPads(originalSelectPads);
            // Each returned group id is mapped to its list position and expanded, which through
            // the expand listener also loads that group's pads.
            int groupId;
            for (Integer integer : changedGroup) {
                groupId = integer;
                int position = selectPadAdapter.indexOfGroup(groupId);
                mListView.expandGroup(position);
            }
        }
    }

    @Override
    public void getGroupFault(String msg) {
        // On failure the load layout is shown in place of the list.
        hideLoading();
        showContent(false);
        ToastHelper.show(msg);
    }

    @Override
    public void getPadsSuccess(DeviceBean data, int groupId) {
        hideLoading();
        // Stored even when no adapter exists yet, so getSelectDevice can still use it.
        // applyPendingSelections runs before notifyDataSetChanged so that the redraw shows both
        // the pads and any selections applied to them.
        deviceBeans.put(groupId, data);
        if (selectPadAdapter != null) {
            selectPadAdapter.setGroupPads(data.getPadList(), groupId);
            selectPadAdapter.applyPendingSelections();
            selectPadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getPadsFault(String msg) {
        hideLoading();
        ToastHelper.show(msg);
    }

    /**
     * Returns an empty list before the groups have loaded.
     */
    public List<PadBean> getSelectedPads(){
        if(selectPadAdapter == null){
            return new ArrayList<>();
        }
        return selectPadAdapter.getSelectedPads();
    }

    public List<Integer> getSelectedGroupIds(){
        if(selectPadAdapter == null){
            return new ArrayList<>();
        }
        return selectPadAdapter.getSelectedGroupIds();
    }

    /**
     * The result holds the merged controls and videos of the selected groups and, as its pad list,
     * the selected pads. A group with no stored DeviceBean is skipped inside mergeDevice.
     */
    public DeviceBean getSelectDevice(){
        List<Integer> selectedGroupIds = getSelectedGroupIds();
        List<PadBean> selectedPads = getSelectedPads();
        DeviceBean result = new DeviceBean();
        for (int id : selectedGroupIds) {
            DeviceBean deviceBean = deviceBeans.get(id);
            result = mergeDevice(result, deviceBean);
        }
        result.setPadList(selectedPads);
        return result;
    }

    /**
     * Removes selected pads whose codes are in errorPads; does nothing before the groups have
     * loaded.
     */
    public void removeSelectedPads(List<String> errorPads){
        if(selectPadAdapter != null){
            selectPadAdapter.removeSelectedPadsByCode(errorPads);
        }
    }

    public boolean isAllSelected(){
        return selectPadAdapter != null && selectPadAdapter.isAllSelected();
    }

    public void setAllSelected(boolean isAllSelected){
        if(selectPadAdapter != null){
            selectPadAdapter.selectAll(isAllSelected);
        }
    }

    private void countPads(List<GroupBean> groups) {
        // Reset first, so repeated group loads do not add to the previous total.
        totalPadCount = 0;
        for (GroupBean group : groups) {
            totalPadCount += group.getPadCount();
        }
    }

    private void loadGroups() {
        showLoading();
        // Hides the load layout before the request, so a refresh after a failure shows only the
        // loading dialog until a result arrives.
        mLoadLayout.setVisibility(View.GONE);
        ((PadStatusPresenter) mPresenter).refreshPadStatus(padGrade);
    }

    private void showLoading() {
        if (null != loadingDialog && !loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
    }

    private void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Merges deviceBean's controls and videos into result, matching by code: a matching entry in
     * result keeps its object but takes the new info list, and unmatched entries are appended.
     * Merging controls A,B with A',C gives A (carrying A' info), B, C. The new lists are copied
     * first, so removing matched items leaves deviceBean unchanged; result is changed in place and
     * returned.
     */
    private DeviceBean mergeDevice(DeviceBean result, DeviceBean deviceBean) {
        if (deviceBean == null) {
            return result;
        }
        if (deviceBean.getControlList() != null) {
            List<ControlBean> newControls = new ArrayList<>(deviceBean.getControlList());
            List<ControlBean> oldControls = result.getControlList();
            if (oldControls == null) {
                oldControls = new ArrayList<>();
            }
            for (ControlBean oldControl : oldControls) {
                for (ControlBean newControl : newControls) {
                    if (TextUtils.equals(oldControl.getControlCode(), newControl.getControlCode())) {
                        oldControl.setControlInfoList(newControl.getControlInfoList());
                        // The break right after the removal stops the loop over the list that was
                        // just changed.
                        newControls.remove(newControl);
                        break;
                    }
                }
            }
            oldControls.addAll(newControls);
            result.setControlList(oldControls);
        }
        if (deviceBean.getVideoList() != null) {
            List<VideoBean> newVideos = new ArrayList<>(deviceBean.getVideoList());
            List<VideoBean> oldVideos = result.getVideoList();
            if (oldVideos == null) {
                oldVideos = new ArrayList<>();
            }
            for (VideoBean oldVideo : oldVideos) {
                for (VideoBean newVideo : newVideos) {
                    if (TextUtils.equals(oldVideo.getVideoCode(), newVideo.getVideoCode())) {
                        oldVideo.setVideoInfoList(newVideo.getVideoInfoList());
                        newVideos.remove(newVideo);
                        break;
                    }
                }
            }
            oldVideos.addAll(newVideos);
            result.setVideoList(oldVideos);
        }
        return result;
    }

    /**
     * Every group load outcome passes through here, so the callback hears true or false on each
     * result.
     */
    private void showContent(boolean isOk) {
        if (isOk) {
            mLoadLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mLoadLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        if(null != callback){
            callback.getGroupSuccess(isOk);
        }
    }

    /**
     * Host hooks for the load outcome, the total and selected counts, and a notice when the
     * adapter rejects a pad.
     */
    public interface SelectPadListCallback{
        void getGroupSuccess(boolean isOk);
        void setTotalSelect(int total, int selected);
        void showSelectFaultTips();
    }
}
