/*
 * Fragment that shows a grid of pads and hands its work to six presenters. A list presenter loads
 * and pages pad data, a grid presenter owns the displayed items, and the others serve the manage
 * panel, refresh start, permissions and screenshots. The host supplies a
 * MainUpdateBtnInfoCallback, which receives filler, refresh, grid-row and service requests. Only
 * one of the grid, the no-pad layout, the empty-group layout and the load-failure layout is shown
 * at a time, and noPadMode decides which empty layout a group without pads shows. A loading
 * request made before the views are bound is remembered and replayed when the view is inflated.
 */
package com.brivitor.device.view.impl;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.IdcDomainInfo;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.basic.listener.MainUpdateBtnInfoCallback;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment2;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.IBaseView;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.biz.padgrid.BasePadItem;
import com.brivitor.device.biz.padgrid.padlist.PadDataListPresenter;
import com.brivitor.device.biz.padgrid.panel.PadPanelPresenter;
import com.brivitor.device.biz.padgrid.permission.PadGridPermissionPresenter;
import com.brivitor.device.biz.padgrid.presenter.PadGridListPresenter;
import com.brivitor.device.biz.padgrid.refresh.PadRefreshPresenter;
import com.brivitor.device.biz.padgrid.screenshot.ScreenshotPresenter;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

import java.util.Arrays;
import java.util.List;

public class PadGridListFragment extends BaseMvpFragment2<AbsPresenter> implements IBaseView<AbsPresenter> {
    @BindView(R2.id.rv_pad_list)
    public RecyclerView rvPadList;
    @BindView(R2.id.pad_no_pad)
    public FrameLayout padNoPad;
    @BindView(R2.id.tv_get_new_pad)
    public TextView tvGetNewPad;
    @BindView(R2.id.ll_loading)
    public LinearLayout loading;
    @BindView(R2.id.ll_group_no_pad)
    public LinearLayout llGroupNoPad;
    @BindView(R2.id.load_layout)
    public FrameLayout loadLayout;
    @BindView(R2.id.btn_refresh)
    public TextView btnRefresh;

    private MainUpdateBtnInfoCallback mainCallback = null;

    private PadDataListPresenter listPresenter = new PadDataListPresenter();
    private PadGridListPresenter adapterPresenter = new PadGridListPresenter();
    private PadPanelPresenter panelPresenter = new PadPanelPresenter();
    private PadRefreshPresenter refreshPresenter = new PadRefreshPresenter();
    private PadGridPermissionPresenter dataPresenter = new PadGridPermissionPresenter();
    private ScreenshotPresenter screenshotPresenter = new ScreenshotPresenter();

    /**
     * Returns all six presenter fields as one list.
     */
    @Override
    protected List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(
                listPresenter,
                adapterPresenter,
                panelPresenter,
                refreshPresenter,
                dataPresenter,
                screenshotPresenter
        );
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_pad_grid_list;
    }

    /**
     * Set when startLoad runs while the loading view is still null; endLoad clears it, so a load
     * that has already ended is not shown after inflation.
     */
    private boolean loadPending = false;

    @Override
    protected void inflateView(View contentView) {
        //恢复因View未初始化而延迟的加载
        if (loadPending) {
            startLoad();
        }
    }

    @Override
    protected AbsPresenter initPresenter() {
        // No single MVP presenter is used, and all the work goes through the lifecycle presenters
        // above.
        return null;
    }

    public void setMainCallback(MainUpdateBtnInfoCallback mainCallback) {
        this.mainCallback = mainCallback;
    }

    /**
     * Set when the account has no pads; while it is true, an empty group shows the no-pad layout
     * instead of the empty-group layout, and the filler stays hidden.
     */
    private boolean noPadMode = false;

    /**
     * 有pad或者没有pad逻辑处理
     */
    public void switchPadListOrNoPadLayout(boolean hasPad) {
        // With pads present only the flag and the filler change; grid visibility is left to
        // switchPadListOrNoGroupPadLayout.
        if (hasPad) {
            noPadMode = false;
            if (mainCallback != null) {
                mainCallback.showOrHidePadFiller(true);
            }
            return;
        }

        noPadMode = true;
        if (mainCallback != null) {
            mainCallback.showOrHidePadFiller(false);
        }

        // The grid data is cleared and screenshots are stopped before the other layouts are
        // hidden, so only padNoPad remains visible.
        clearAdapterData();
        stopScreenshot();
        rvPadList.setVisibility(View.GONE);
        llGroupNoPad.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
        padNoPad.setVisibility(View.VISIBLE);
        tvGetNewPad.setOnClickListener(this::jumpToBuyPad);
    }

    private void jumpToBuyPad(View v) {
        StatisticsHelper.statisticsStatInfo("click_no_device_to_by_new_one", null);
        GlobalJumpUtil.launchAddActivationsPad(mContext);
    }

    /**
     * 分组内容处理
     */
    public void switchPadListOrNoGroupPadLayout(boolean hasPadInGroup) {
        if (hasPadInGroup) {
            rvPadList.setVisibility(View.VISIBLE);
            padNoPad.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(View.GONE);
            loadLayout.setVisibility(View.GONE);
        } else {
            clearAdapterData();
            stopScreenshot();
            rvPadList.setVisibility(View.GONE);
            // Example: when noPadMode is true, padNoPad is shown and llGroupNoPad is gone; when it
            // is false, the two are reversed.
            padNoPad.setVisibility(noPadMode ? View.VISIBLE : View.GONE);
            loadLayout.setVisibility(View.GONE);
            llGroupNoPad.setVisibility(noPadMode ? View.GONE : View.VISIBLE);
        }
        // The filler follows noPadMode alone, so it is shown whenever noPadMode is false, even if
        // the group is empty.
        if (mainCallback != null) {
            mainCallback.showOrHidePadFiller(!noPadMode);
        }
    }

    /**
     * 显示加载失败
     *
     * @param msg
     */
    public void showLoadFault(String msg) {
        // The grid data is cleared even when the method returns early below.
        clearAdapterData();
        // While the no-pad layout is showing, the failure layout is not placed over it.
        if (padNoPad.getVisibility() == View.VISIBLE) {
            return;
        }
        rvPadList.setVisibility(View.GONE);
        padNoPad.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        llGroupNoPad.setVisibility(View.GONE);
        btnRefresh.setOnClickListener(this::onRefreshClick);
    }

    private void onRefreshClick(View v) {
        // The failure layout is hidden before the host is asked to reload; without a callback, the
        // click only hides it.
        loadLayout.setVisibility(View.GONE);
        if (mainCallback != null) {
            mainCallback.padListRefresh();
        }
    }

    public List<BasePadItem> getPadItems() {
        return adapterPresenter.getVisiblePadItems();
    }

    /**
     * 清空数据
     */
    public void clearAdapterData() {
        adapterPresenter.resetGrid();
    }

    public void setIdcDomainInfo(List<IdcDomainInfo> idclist) {
        DeviceGlobalState.getInstance().setIdcDomains(idclist);
    }

    public void padRefresh(boolean force) {
        getDeviceData(force);
    }

    /**
     * Steps in order: ask the host for the festival icon, start the refresh, load permissions,
     * then reload the pads, passing the force flag through.
     */
    public void getDeviceData(boolean force) {
        if (mainCallback != null) {
            mainCallback.getFestivalIconInfo();
        }
        refreshPresenter.onRefreshStart();
        dataPresenter.loadPermissions();
        listPresenter.reloadPads(force);
    }

    public void getUserPadGradeCount() {
        // Does nothing once LifeCycleChecker reports that the fragment is no longer alive.
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        listPresenter.onReloadStart();
    }

    /**
     * 选择分组后，请求设备接口
     *
     * @param groupBean
     */
    public void getDeviceDataByGroupBean(GroupBean groupBean) {
        // The group is stored first so that the non-forced reload that follows uses it.
        listPresenter.setGroupBean(groupBean);
        getDeviceData(false);
    }

    /**
     * Only stores the list type; use getDeviceDataByPadProperty to store it and reload.
     */
    public void setPadProperty(int selectedIndex) {
        listPresenter.setListType(selectedIndex);
    }

    public void getDeviceDataByPadProperty(int selectedIndex) {
        listPresenter.setListType(selectedIndex);
        getDeviceData(false);
    }

    public GroupBean getGroupBean() {
        return listPresenter.getGroupBean();
    }

    public void setGroupBean(GroupBean groupBean) {
        listPresenter.setGroupBean(groupBean);
    }

    public boolean isLoadingPadListData() {
        return listPresenter.isLoading();
    }

    public long getRemainingTime() {
        return listPresenter.getRemainingTime();
    }

    public long getBindInterval() {
        return listPresenter.getBindInterval();
    }

    public long getRemindInterval() {
        return listPresenter.getRemindInterval();
    }

    public int getRemindCount() {
        return listPresenter.getRemindCount();
    }

    public long getTimeStamp() {
        return listPresenter.getTimeStamp();
    }

    public void setTimeStamp(long timestamp) {
        listPresenter.setTimeStamp(timestamp);
    }

    @NonNull
    public List<PadBean> getPadData() {
        return listPresenter.getPadList();
    }

    /**
     * 响应设备更新
     */
    public void updatePadData(PadBean padBean, int activationsStatus) {
        listPresenter.updatePad(padBean, activationsStatus);
    }

    public void onRequestPadListDone() {
        adapterPresenter.prepareData();
    }

    public void setShowPadRow(int rowCount) {
        adapterPresenter.setupGrid(rowCount);
    }

    public DeviceBean getDeviceBean() {
        return listPresenter.getDeviceBean();
    }

    public long getSystemTime() {
        return listPresenter.getLastUpdateTime();
    }

    public void refreshData() {
        if (mainCallback != null) {
            mainCallback.padListRefresh();
            mainCallback.refreshGroupAndPadCount();
        }
    }

    public void checkAndSetPadGrid(int rows) {
        if (mainCallback != null) {
            mainCallback.checkAndSetPadGridRow(rows);
        }
    }

    public void clickShowFManagePanel(BasePadItem bind) {
        panelPresenter.showManagePanel(bind);
    }

    public BasePadItem getPanelPadItem() {
        return panelPresenter.getPanelPadItem();
    }


    /**
     * Works on the pad item held by the manage panel, and does nothing when there is no panel item
     * or the item has no pad bean.
     */
    public void padCancelTokenSuccess() {
        BasePadItem item = getPanelPadItem();
        if (item == null) {
            return;
        }
        PadBean padBean = item.getPadBean();
        if (padBean == null) {
            return;
        }
        item.updatePadState(padBean.getUserPadId(),false,true);
    }

    public void doOnOff(boolean on) {
        // Shows or hides the grid through the grid presenter; getOnOff reads the same state back.
        adapterPresenter.setGridVisible(on);
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        adapterPresenter.setLoadStatus(loadMoreStatus);
    }

    public void contactCustomerService(String where) {
        if (mainCallback != null) {
            mainCallback.jump2Service();
        }
    }

    /**
     * 开始截屏
     */
    public void startScreenshot() {
        screenshotPresenter.startScreenshot();
    }

    /**
     * 停止截屏
     */
    public void stopScreenshot() {
        screenshotPresenter.stopScreenshot();
    }

    public boolean getOnOff() {
        return adapterPresenter.isGridVisible();
    }

    /**
     * 加载更多的逻辑
     *
     * @param position
     */
    public void beforeShowPadLastItem(int position) {
        // Passes the position of the item about to be shown to the list presenter's preload check.
        listPresenter.preLoadByPosition(position);
    }

    public void loadNextPage() {
        listPresenter.loadNextPage();
    }

    @Override
    public void startLoad() {
        // loading is null until the views are bound, and then the request is stored for
        // inflateView to replay.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loadPending = true;
        }
    }

    @Override
    public void endLoad() {
        // Cleared first so that a pending request is not replayed after the load has ended.
        loadPending = false;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
