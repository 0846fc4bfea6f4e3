/*
 * Drives the pad grid. It builds a GridLayoutManager and adapter for a chosen column count and
 * copies the fragment's pad list into the adapter. It pauses, resumes or releases the per-pad item
 * views as scrolling, page lifecycle and grid visibility change. New data is held back through
 * dataPending while the list scrolls and is applied once scrolling goes idle. As the items'
 * ItemAdapter callback, it forwards timing values, pad updates, dialogs, play launch and renewal
 * to the host fragment.
 */
package com.brivitor.device.biz.padgrid.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.helper.UMeng_Util;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.uiutil.FragmentUtil;
import com.brivitor.device.activity.PlayActivity;
import com.brivitor.device.biz.padgrid.BasePadItem;
import com.brivitor.device.biz.padgrid.ItemAdapter;
import com.brivitor.device.biz.padgrid.Pad2Item;
import com.brivitor.device.biz.padgrid.Pad3Item;
import com.brivitor.device.biz.padgrid.Pad4Item;
import com.brivitor.device.biz.padgrid.PadAddItem;
import com.brivitor.device.biz.padgrid.PadLoadingItem;
import com.brivitor.device.biz.padgrid.PadRefreshState;
import com.brivitor.device.view.impl.PadGridListFragment;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SystemPrint;
import com.brivitor.libcommon.sys.PhoneMessageUtil;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 云手机列表的展示Presenter
 */
public class PadGridListPresenter extends BaseFragBizPresenter<PadGridListFragment,
        BaseFragBizModel> implements ItemAdapter {

    /**
     * Recreated by setupGrid, which carries the old adapter's data over; set to null by resetGrid
     * so that the next prepareData rebuilds the grid.
     */
    private PadGridAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * 刷新状态
     */
    private PadRefreshState refreshState = new PadRefreshState();

    /**
     * Grid 是不是可见
     */
    private boolean gridVisible = true;

    /**
     * Follows onResume and onPause; together with gridVisible it decides isInteractive and whether
     * items resume.
     */
    private boolean resumed = true;

    /**
     * 有后台发出来的数据未显示的
     */
    private boolean dataPending = false;

    /**
     * False while the list is dragged or settling; loadPadData does nothing until scrolling
     * returns to idle.
     */
    private boolean scrollIdle = true;

    /**
     * Kept here so that an adapter rebuilt by setupGrid starts with the last status given to
     * setLoadStatus.
     */
    private int loadStatus = 1001;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each scroll state change reports the last visible position. On idle, pending data is
        // applied and visible items resume; otherwise items pause while the list moves.
        mHostFragment.rvPadList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                reportLastVisible();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollIdle = true;
                    loadPadData();
                    resumeVisibleItems();
                } else {
                    scrollIdle = false;
                    pauseVisibleItems();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public void onResume() {
        resumed = true;
        // The resumed flag is set even when the grid is hidden, so a later setGridVisible(true)
        // can resume the items.
        if (gridVisible) {
            resumeVisibleItems();
        }
    }


    @Override
    public void onPause() {
        resumed = false;
        pauseVisibleItems();
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        // Resets the shared refresh state and releases the item views currently laid out.
        super.onDestroy();
        refreshState.reset();
        releaseVisibleItems();
    }

    public boolean isGridVisible() {
        return gridVisible;
    }

    @Override
    public long getBindInterval() {
        return mHostFragment.getBindInterval();
    }

    @Override
    public int getRemindCount() {
        return mHostFragment.getRemindCount();
    }

    @Override
    public long getRemindInterval() {
        return mHostFragment.getRemindInterval();
    }

    /**
     * 设置Grid的列数
     *
     * @param spanCount 列数
     */
    public void setupGrid(final int spanCount) {
        // Screenshots stop and old items are released before the layout manager and adapter are
        // swapped; screenshots restart at the end.
        mHostFragment.stopScreenshot();
        releaseItems();
        layoutManager = new GridLayoutManager(mContext, spanCount) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // An exception thrown during layout is printed and swallowed, so it does not
                // propagate out of the layout pass.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
            }
        };
        mHostFragment.rvPadList.setLayoutManager(layoutManager);
        // Null on first setup; otherwise the old adapter's list moves to the new adapter, so a
        // change of column count keeps the pads shown.
        List<PadBean> list = null;
        if (adapter != null) {
            list = adapter.getData();
        }
        adapter = new PadGridAdapter(list, spanCount,
                loadStatus, this);

        mHostFragment.rvPadList.setAdapter(adapter);
        mHostFragment.startScreenshot();
    }

    /**
     * 设置 Grid 是否对用户 可见
     */
    public void setGridVisible(boolean visible) {
        if (this.gridVisible == visible) {
            // no need to change if state matches
            return;
        }
        this.gridVisible = visible;
        // Becoming visible resumes items only while the page is resumed; every other change pauses
        // them.
        if (gridVisible && resumed) {
            resumeVisibleItems();
        } else {
            pauseVisibleItems();
        }
    }

    /**
     * 滑动时把列表最后可见的 position 更新给页面
     */
    private void reportLastVisible() {
        if (layoutManager == null || mHostFragment == null) {
            return;
        }
        // The reported value is one less than the last visible position, floored at 0; e.g. 5
        // reports 4, and 0 or -1 (nothing laid out) reports 0.
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        if (lastItemPosition > 0) {
            lastItemPosition = lastItemPosition - 1;
        } else {
            lastItemPosition = 0;
        }
        mHostFragment.beforeShowPadLastItem(lastItemPosition);
    }

    /**
     * 更新 "加载更多数据" 相关
     */
    public void setLoadStatus(int status) {
        loadStatus = status;
        PadGridAdapter tempAdapter = adapter;
        if (tempAdapter != null) {
            tempAdapter.setLoadStatus(status);
        }
    }


    //拉取数据

    /**
     * 准备数据接收云手机
     */
    public void prepareData() {
        // 首先 从缓存中读出保存的列数，展示
        if (adapter == null) {
            // The column count is stored per user, defaulting to 2; e.g. userId 42 reads
            // key_dev_grid_model_42.
            int userId = (int) CCSPUtil.get(mContext, "userId", 0);
            int spanCount = (Integer) CCSPUtil.get(SingletonHolder.APPLICATION, "key_dev_grid_model_" + userId, 2);
            setupGrid(spanCount);
        }
        // Marks data as pending so that loadPadData applies it now, or on the next idle scroll
        // state if the list is moving.
        dataPending = true;
        loadPadData();
    }

    /**
     * 填充数据（首次分发 或者 增量分发）
     */
    public synchronized void loadPadData() {
        // While scrolling, dataPending stays true for the idle callback. Past the second check the
        // flag is cleared even if the page or adapter is gone, so that data is dropped until
        // prepareData sets the flag again.
        if (!scrollIdle) return;
        if (!dataPending) return;
        dataPending = false;

        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment) || adapter == null || mHostFragment.rvPadList == null || mHostFragment.getPadData() == null) {
            return;
        }

        // Item views are stopped before the new list is set. The adapter receives its own copy, so
        // later changes to the fragment's list do not reach the adapter's list directly.
        refreshVisibleItems();
        List<PadBean> dataCopy = new ArrayList<>();
        dataCopy.addAll(mHostFragment.getPadData());
        adapter.setData(dataCopy);
    }

    /**
     * 重置
     */
    public void resetGrid() {
        // Drops the adapter entirely, so the next prepareData rebuilds the grid from the stored
        // column count.
        scrollIdle = true;
        releaseItems();
        if (adapter != null) {
            adapter.itemsClear();
            adapter = null;
        }
    }


    /**
     * Walks positions 0 to data size minus 1; positions without a laid-out view return null from
     * findViewByPosition and are skipped.
     */
    public void refreshVisibleItems() {
        if (layoutManager == null || adapter == null) {
            return;
        }
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView != null && itemView.getTag() instanceof BasePadItem) {
                BasePadItem item = (BasePadItem) itemView.getTag();
                item.onStop();
            }
        }
    }

    /**
     * Returns an empty list when no layout manager exists. If an exception occurs while scanning,
     * it is printed and the items collected so far are returned.
     */
    public List<BasePadItem> getVisiblePadItems() {
        List<BasePadItem> mList = new ArrayList<>();
        try {
            if (layoutManager == null) {
                return mList;
            }
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();

            for (int i = firstPosition; i <= lastPosition; i++) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView != null && itemView.getTag() instanceof BasePadItem) {
                    BasePadItem item = (BasePadItem) itemView.getTag();
                    mList.add(item);
                }

            }
        } catch (Exception e) {
            SystemPrint.out(e.getMessage());
        }
        return mList;
    }


    /**
     * 恢复所有的可见 item 的刷新逻辑
     */
    private void resumeVisibleItems() {
        // The shared state turns active before items resume. Screenshots restart even when no
        // layout manager exists yet.
        refreshState.setActive(true);

        if (layoutManager != null) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();

            for (int i = firstPosition; i <= lastPosition; i++) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView != null && itemView.getTag() instanceof BasePadItem) {
                    BasePadItem item = (BasePadItem) itemView.getTag();
                    item.resumeRefresh();
                }

            }
        }
        mHostFragment.startScreenshot();
    }


    /**
     * 暂停所有可见 item 的刷新
     */
    private void pauseVisibleItems() {
        refreshState.setActive(false);

        if (layoutManager != null && adapter != null) {
            // Scans every data position rather than only the visible range; positions without a
            // laid-out view are skipped.
            for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView != null && itemView.getTag() instanceof BasePadItem) {
                    BasePadItem item = (BasePadItem) itemView.getTag();
                    item.pauseRefresh();
                }
            }
        }
        mHostFragment.stopScreenshot();
    }

    @Override
    public long getTimeStamp() {
        return mHostFragment.getTimeStamp();
    }

    @Override
    public long getRemainingTime() {
        return mHostFragment.getRemainingTime();
    }

    @Override
    public DeviceBean getDeviceBean() {
        return mHostFragment.getDeviceBean();
    }

    @Override
    public PadRefreshState getRefreshState() {
        return refreshState;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        mHostFragment.setTimeStamp(timeStamp);
    }

    /**
     * Fragment 是不是活着
     */
    @Override
    public boolean isPageAlive() {
        return isHostSurvival();
    }

    @Override
    public void updatePadAt(PadBean pad, int position) {
        // The pad is replaced only when the position is in range and still holds the same user pad
        // id, which guards against a list that changed since the item was bound; the fragment's
        // copy is updated too.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) return;
        if (pad == null) return;
        if (adapter != null && adapter.getData().size() > position) {
            List<PadBean> mCurrentList = adapter.getData();
            if (TextUtils.equals(mCurrentList.get(position).getUserPadId(), pad.getUserPadId())) {
                mCurrentList.set(position, pad);
                mHostFragment.updatePadData(pad,position);
            }
        }
    }

    @Override
    public void refreshPadAt(PadBean pad, int position) {
        // Uses the same position and id check as updatePadAt, but instead of replacing the pad it
        // asks the fragment to reload the whole list.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) return;
        if (pad == null) return;
        if (adapter != null && adapter.getData().size() > position) {
            PadBean itemValue = adapter.getData().get(position);
            if(TextUtils.equals(itemValue.getUserPadId(),pad.getUserPadId())){
                mHostFragment.refreshData();
            }
        }
    }

    @Override
    public void reloadPads() {
        mHostFragment.refreshData();
    }

    @Override
    public void showDialog(DialogFragment dialog, Bundle bundle, String tag) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) return;
        // BaseDialog instances open through FragmentUtil. Other dialogs get the bundle as arguments
        // and are shown in the child fragment manager.
        if(dialog instanceof BaseDialog){
            FragmentUtil.openDialog(mHostFragment, (BaseDialog) dialog, bundle);
        }else {
            dialog.setArguments(bundle);
            dialog.show(mHostFragment.getChildFragmentManager(), tag);
        }
    }

    @Override
    public void showAbnormalToast() {
        //当前机状态异常
        ToastHelper.show("云手机异常，请联系客服");
    }

    @Override
    public void enterPlay(PadBean padBean, long timeStamp) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) return;
        if (adapter == null) return;
        List<PadBean> mCurrentList = adapter .getData();
        // Play launches only when the adapter has pads and a pad was given. Before it is passed to
        // PlayActivity, the pad's group id is overwritten with the user's selected group from
        // preferences.
        if (null != mCurrentList
                && mCurrentList.size() > 0 && null != padBean) {
            //增加上报点击进入播放的数据
            reportPlay(padBean.getPadCode(), "1");
            String padCode = padBean.getPadCode();
            CCSPUtil.put(mContext, "DIDNTPLAYED" + padCode, "0");

            int id = (int) CCSPUtil.get(mContext, "userId", 0);
            int playGroupId = (int) CCSPUtil.get(mContext, id + "_key_select_dev_group_id", 0);
            padBean.setGroupId(playGroupId);
            mHostFragment.launchActivity(PlayActivity.getStartIntent(mContext, padBean,timeStamp, false));
            FileLogger.log2File("TO PLAY: LAUNCH PLAY ACTIVITY");
        } else {
            FileLogger.log2File("TO PLAY: error to onEnterControlClick padDate null");
        }
    }

    @Override
    public void openRenew(PadBean itemValue, boolean isDeviceBatch, boolean isAutoOpen, String renewSwitchField) {
        // The renew screen receives a one-element list holding this pad.
        ArrayList<PadBean> list = new ArrayList<>();
        list.add(itemValue);
        GlobalJumpUtil.launchRenewActivationsPad(mContext,list);
    }

    @Override
    public void showManagePanel(BasePadItem padHolder) {
        mHostFragment.clickShowFManagePanel(padHolder);
    }

    @Override
    public boolean isInteractive() {
        // True only while the page is resumed and the grid is visible.
        return resumed && gridVisible;
    }

    @Override
    public void requestNextPage() {
        mHostFragment.loadNextPage();
    }


    /**
     * 上报 PLAY 行为
     */
    private void reportPlay(String padCode, String isSingle) {

        // Sends a padPlay statistics event with screen metrics, SIM operator, pad code and the
        // play type ("1" when called from enterPlay).
        String metrics = UMeng_Util.getMetrics(mHostFragment.getActivity());
        String simOperator = PhoneMessageUtil.getPhoneSimOperator(mContext);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("metrics", metrics);
        jsonObject.put("simOperatorInfo", simOperator);
        jsonObject.put("padCode", padCode);
        jsonObject.put("playType", isSingle);
        /**进入播放*/
        StatisticsHelper.statisticsStatInfo("padPlay", jsonObject);
    }

    /**
     * Releases the item views, then deactivates and resets the shared refresh state.
     */
    private void releaseItems() {
        releaseVisibleItems();
        refreshState.setActive(false);
        refreshState.reset();
    }

    private void releaseVisibleItems() {
        if (layoutManager == null || adapter == null) {
            return;
        }
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView != null && itemView.getTag() instanceof BasePadItem) {
                BasePadItem item = (BasePadItem) itemView.getTag();
                item.release();
            }
        }
    }

    /**
     * Pad adapter with two extra trailing rows: position count-2 is the add tile and position
     * count-1 is the loading footer.
     */
    private static class PadGridAdapter extends BaseRvAdapter<PadBean> {

        private int spanCount;
        private PadLoadingItem loadingItem;
        private int loadStatus;
        private ItemAdapter listener;

        public PadGridAdapter(List<PadBean> data, int spanCount, int loadStatus,
                              ItemAdapter listener) {
            super(data);
            this.spanCount = spanCount;
            this.loadStatus = loadStatus;
            this.listener = listener;
        }


        public void setLoadStatus(int loadStatus) {
            this.loadStatus = loadStatus;
            if (loadingItem != null) {
                loadingItem.setLoadStatus(this.loadStatus);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // The cast requires a GridLayoutManager to be set already, which setupGrid does before
            // it sets the adapter. Only the last position (the footer) spans all columns; the add
            // tile takes one cell.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == getItemCount() - 1) {
                        return spanCount;
                    }
                    return 1;
                }
            });
        }

        @Override
        public int getItemCount() {
            int itemCount = super.getItemCount();
            if (itemCount > 0) {
                // The extra rows appear only when there are pads, so an empty list shows no add
                // tile or footer; e.g. 5 pads give 7 rows: 0-4 pads, 5 add tile, 6 footer.
                itemCount += 2;
            }
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 2) {
                return 1002;
            }
            if (position == getItemCount() - 1) {
                return 1001;
            }
            return 0;
        }

        @NonNull
        @Override
        public AdapterItem<PadBean> onCreateItem(int viewType) {
            if (viewType == 1002) {
                return new PadAddItem(spanCount);
            }
            if (viewType == 1001) {
                // The footer item is kept so that setLoadStatus can update it after it is created.
                loadingItem = new PadLoadingItem(loadStatus, listener);
                return loadingItem;
            }
            BasePadItem item;
            // Column counts 2 and 3 have their own item layouts; any other count uses Pad4Item.
            if (spanCount == 2) {
                item = new Pad2Item(listener);
            } else if (spanCount == 3) {
                item = new Pad3Item(listener);
            } else {
                item = new Pad4Item(listener);
            }
            Rlog.d("PadGridAdapter", "onCreateItem");
            return item;
        }
    }
}
