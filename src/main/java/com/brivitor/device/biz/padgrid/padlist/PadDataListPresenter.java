/*
 * Runs the paged pad list for a PadGridListFragment: it asks its model to load pads, feeds each
 * page result into an XRefreshLoadHelper, and reacts to the helper's listener callbacks by
 * updating the fragment's loading, empty and load-more state. Page sets handed to onRefreshData
 * are merged on a pool thread. The merged list is written out as player JSON and set as the global
 * current device, then split so grade "2" pads come first. The result replaces padList, and a
 * message posted through the handler tells the fragment, on the handler's thread, that the list is
 * ready. A live fragment and a signed-in user are required before reloadPads starts a load.
 */
package com.brivitor.device.biz.padgrid.padlist;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.gc.new_brivitor.NewPlayer;
import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.bean.VideoBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.helper.XRefreshLoadHelper;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.R;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.helper.PadListJsonHelper;
import com.brivitor.device.helper.PostAdListUtil;
import com.brivitor.device.view.impl.PadGridListFragment;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SPUtils;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PadDataListPresenter extends BaseFragBizPresenter implements XRefreshLoadHelper.XRefreshLoadListener, BaseOuterHandler.IMsgCallback {
    /**
     * Lazily filled by getTimeStamp and overwritten by the bean time in showDeviceData; zero means
     * unset.
     */
    private long timeStamp;
    /**
     * Last bean given to showDeviceData or appendDeviceData; it may be null, in which case the
     * interval and count getters return 0.
     */
    private DeviceBean deviceBean;
    /**
     * Set to null in onDestroy, so code that posts must read it into a local first and check for
     * null.
     */
    private BaseOuterHandler<PadDataListPresenter> handler = new BaseOuterHandler<>(this);
    @NonNull
    // Replaced whole by the pool thread's refresh, never changed by it in place.
    private volatile ArrayList<PadBean> padList = new ArrayList<>();
    private boolean isLoading = false;
    /**
     * Holds every loaded page keyed by page number; updatePad edits those page beans so a later
     * merge keeps single-pad updates.
     */
    private XRefreshLoadHelper<DeviceBean> refreshLoadHelper = new XRefreshLoadHelper<>(Integer.MAX_VALUE, this);

    private GroupBean groupBean;
    private int listType;

    @Override
    protected BaseFragBizModel getBizModel() {
        return createBizModel();
    }

    @Override
    public boolean isHaveNextPage(Object data, int pageSize) {
        return hasNextPage((DeviceBean) data, pageSize);
    }

    @Override
    public void onLoadNextSuccess(Object data) {
        appendDeviceData((DeviceBean) data);
    }

    @Override
    public void onLoadSuccess(Object data) {
        showDeviceData((DeviceBean) data);
    }
    
    /**
     * getBizModel delegates here, so a subclass can supply a different model by overriding this
     * one method.
     */
    protected PadListModel createBizModel() {
        return new PadListModel();
    }

    private long lastUpdateTime;

    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View viewRoot, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, viewRoot, savedInstanceState);
        reloadPads(false);
    }

    /**
     * Dropping queued messages and the handler means a pool-thread refresh that finishes after
     * destroy posts nothing to the fragment.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Only what 4, posted by notifyPadDataUpdated, is handled; obj is not read, and messages
     * arriving after the fragment dies are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        switch (msg.what) {
            case 4:
                Rlog.d("PadDataListRequestPresenter","handleMessage MSG_REQUEST_PAD_DATA_LIST_DONE");
                ((PadGridListFragment) mHostFragment).onRequestPadListDone();
                break;
        }
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    /**
     * Returns the live list object; a refresh swaps in a new list, so a caller holding this
     * reference keeps the old contents.
     */
    public List<PadBean> getPadList() {
        return padList;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public long getRemainingTime() {
        return deviceBean == null ? 0 : deviceBean.getRemainingTime();
    }

    public long getBindInterval() {
        return deviceBean == null ? 0 : deviceBean.getBindInterval();
    }

    public long getRemindInterval() {
        return deviceBean == null ? 0 : deviceBean.getRemindInterval();
    }

    public int getRemindCount() {
        return deviceBean == null ? 0 : deviceBean.getRemindCount();
    }

    /**
     * Falls back to the current device time the first time it is read before any server time has
     * been set.
     */
    public long getTimeStamp() {
        if (timeStamp == 0) {
            timeStamp = System.currentTimeMillis();
        }
        return timeStamp;
    }

    public void setTimeStamp(long systemTime) {
        this.timeStamp = systemTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Replaces the pad at a position in the sorted padList only when its userPadId matches the one
     * already there, and positions at or past the size are ignored. The page key set on the old
     * pad during merging is copied over. The pad is then found by padCode in that page's bean and
     * replaced there too, so the next merge does not bring back the old pad.
     */
    public void updatePad(PadBean pad, int position) {
        if (pad == null || position >= padList.size()) {
            return;
        }
        PadBean oldPad = padList.get(position);
        if (!TextUtils.equals(pad.getUserPadId(), oldPad.getUserPadId())) {
            return;
        }
        pad.setPageNum(oldPad.getPageNum());
        padList.set(position, pad);
        int pageNum = oldPad.getPageNum();
        SparseArray<DeviceBean> pages = refreshLoadHelper.getAllPageData();
        if (pages == null) {
            return;
        }
        DeviceBean deviceBean = pages.get(pageNum, null);
        if (deviceBean == null || deviceBean.getPadList() == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < deviceBean.getPadList().size(); i++) {
            PadBean padBean = deviceBean.getPadList().get(i);
            if (oldPad.getPadCode().equals(padBean.getPadCode())) {
                index = i;
                break;
            }
        }
        if (-1 == index) {
            return;
        }
        deviceBean.getPadList().set(index, pad);
        pages.put(pageNum, deviceBean);
    }
    /**
     * The list and adapter are cleared before the checks, so a dead fragment or signed-out user is
     * left with an empty list and no load. Otherwise the list view is shown, the empty and fault
     * layouts are hidden, and paging restarts from the helper.
     */
    public void reloadPads(boolean isLoadingAnimHide) {
        padList.clear();
        ((PadGridListFragment) mHostFragment).clearAdapterData();
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment) ||
                DataManager.instance().getSpFetcher().isUserNotLogin()) {
            return;
        }
        isLoading = true;
        if (!isLoadingAnimHide) {
            ((PadGridListFragment) mHostFragment).startLoad();
        }
        ((PadGridListFragment) mHostFragment).rvPadList.setVisibility(View.VISIBLE);
        ((PadGridListFragment) mHostFragment).padNoPad.setVisibility(View.GONE);
        ((PadGridListFragment) mHostFragment).llGroupNoPad.setVisibility(View.GONE);
        ((PadGridListFragment) mHostFragment).loadLayout.setVisibility(View.GONE);
        refreshLoadHelper.onReload();
        onReloadStart();
    }

    /**
     * Asks the helper to preload once the item position reaches the current page. The ceiling of
     * position divided by page size must equal pageNum: with page size 20, positions 21 to 40 give
     * 2.
     */
    public void preLoadByPosition(int itemPosition) {
        if (refreshLoadHelper == null || !refreshLoadHelper.isHaveNextPage()) {
            return;
        }
        int pageNum = refreshLoadHelper.getPageNum();
        int pageSize = refreshLoadHelper.getLoadPageSize();
        Rlog.d("PadDataListRequestPresenter", "pageNum " + pageNum + "  position" + itemPosition);
        // For example, position 40 gives 2 + 0 = 2, and position 41 gives 2 + 1 = 3.
        if (itemPosition / pageSize + (itemPosition % pageSize == 0 ? 0 : 1) == pageNum) {
            refreshLoadHelper.onPreLoadNextPage();
        }
    }

    public void loadNextPage() {
        if (refreshLoadHelper == null) {
            return;
        }
        refreshLoadHelper.onLoadNextPage();
    }

    /**
     * The argument must not be null, because its group id is logged before it is stored.
     */
    public void setGroupBean(GroupBean mGroupBean) {
        Rlog.d("DeviceGroupPresenter", "PadDataListRequestPresenter setGroupBean:" + mGroupBean.getGroupId());
        groupBean = mGroupBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    ///////////////////////////////////////////////////////////////////////////
    // message
    ///////////////////////////////////////////////////////////////////////////
    private void notifyPadDataUpdated() {
        // Copying the field first guards against onDestroy nulling it between the check and the
        // send, since this runs on the pool thread.
        BaseOuterHandler<PadDataListPresenter> currentHandler = handler;
        if (null == currentHandler) {
            return;
        }
        Message message = currentHandler.obtainMessage();
        message.obj = R.id.rect;
        message.what = 4;
        Rlog.d("main_tab","onPagerDataUpdated");
        currentHandler.sendMessage(message);
    }

    /**
     * Package-private, reached only from this package; each result clears isLoading and updates
     * the stored apply state before the page is handed to the helper under its own index.
     */
    void onGetDeviceListSuccess(int pageIndex, DeviceBean mDeviceBean) {
        Rlog.d("PadDataListRequestPresenter", "getDeviceListSuccess");
        isLoading = false;
        saveApplyTasteInfo(mDeviceBean);
        if (refreshLoadHelper != null) {
            refreshLoadHelper.putLoadData(pageIndex, mDeviceBean);
        }
    }

    /**
     * Fault layout and toast are shown only for the first page; a later page failing just closes
     * that page in the helper.
     */
    void onGetDeviceListFailure(int pageIndex, String message) {
        isLoading = false;
        if (1 == pageIndex) {
            ((PadGridListFragment) mHostFragment).endLoad();
            ((PadGridListFragment) mHostFragment).showLoadFault(message);
            ToastHelper.show(message);
        }
        Rlog.d("loadingUtils", "failureLoad1");
        if (refreshLoadHelper != null) {
            refreshLoadHelper.loadDataFinal(pageIndex);
        }
    }

    void onDeviceListLoginExpired(int pageIndex, String message) {
        isLoading = false;
        if (1 == pageIndex) {
            ((PadGridListFragment) mHostFragment).endLoad();
            Rlog.d("loadingUtils", "failureLoad2");
            Rlog.e("RPullDownView", "getDeviceListLoginOut  setDeviceNotRefreshing(true);");
            // The login screen is opened only while the fragment is attached to an activity; the
            // helper is told the page is final either way.
            if (((PadGridListFragment) mHostFragment).getActivity() != null) {
                ToastHelper.show(message);
                DeviceGlobalState.getInstance().setShowGuide(true);
                GlobalJumpUtil.launchLogin(mContext);
            }
        }
        if (refreshLoadHelper != null) {
            refreshLoadHelper.loadDataFinal(pageIndex);
        }
    }

    /**
     * Looks only at the first pad's grade; the ready flag is set when it is "2" and the shared
     * is_fist_login value equals 1.
     */
    private void checkFirstLoginGrade(@NonNull DeviceBean mDeviceBean) {
        List<PadBean> padList = mDeviceBean.getPadList();
        if (null == padList || padList.size() == 0) {
            return;
        }
        String padGrade = padList.get(0).getPadGrade();
        Integer isFirstLoginObj = (Integer) CCSharedData.getUserData("is_fist_login");
        if ("2".equals(padGrade) && isFirstLoginObj == 1) {
            DeviceGlobalState.getInstance().setReady(true);
        }
    }

    /**
     * Runs for every loaded page: it saves the apply flag, reloads the global apply state, and
     * marks user grades as updated. It then writes false under a per-user key, e.g. user 42 gives
     * "42firstResume".
     */
    private void saveApplyTasteInfo(@NonNull DeviceBean mDeviceBean) {
        int isApplyTag = mDeviceBean.getIsApplyTaste();
        CCSPUtil.put(mContext, "is_apply", isApplyTag);
        DeviceGlobalState.getInstance().loadApplyState();
        Rlog.d("PadDataListRequestPresenter", "isApplyTag:" + isApplyTag + ", padExpireTime:" + mDeviceBean.getPadExpireTime());
        PostAdListUtil.isUserGradesUpdated = true;
        String keyFirst = CCSPUtil.get(mContext, "userId", 0) + "firstResume";
        CCSPUtil.put(mContext, keyFirst, false);
    }

    /**
     * Every page index leads to the same model call, loadPadList; the model's results come back
     * through the onGetDeviceList methods.
     */
    @Override
    public void onLoadPage(int pageIndex) {
        int userId = (Integer) CCSPUtil.get(mContext, "userId", 0);
        int groupId = (Integer) CCSPUtil.get(mContext, userId + "_key_select_dev_group_id", 0);
        ((PadGridListFragment) mHostFragment).setLoadMoreStatus(1001);
        ((PadListModel) mModel).loadPadList();
    }

    @Override
    public void onLoadFinal() {
    }

    /**
     * A null bean or a bean with no pads switches to the no-pad layout with a zero-size grid and
     * leaves timeStamp and the first-login check untouched.
     */
    public void showDeviceData(DeviceBean deviceBean) {
        ((PadGridListFragment) mHostFragment).endLoad();
        this.deviceBean = deviceBean;
        if (deviceBean == null || deviceBean.getPadList() == null || deviceBean.getPadList().size() == 0) {
            // 显示无pad图
            ((PadGridListFragment) mHostFragment).switchPadListOrNoGroupPadLayout(false);
            ((PadGridListFragment) mHostFragment).checkAndSetPadGrid(0);
            return;
        }
        // 显示pad列表界面
        ((PadGridListFragment) mHostFragment).switchPadListOrNoGroupPadLayout(true);
        ((PadGridListFragment) mHostFragment).checkAndSetPadGrid(deviceBean.getPadList().size());
        // Server time from the first page replaces any lazily set local time.
        timeStamp = deviceBean.getTimeStamp();
        checkFirstLoginGrade(deviceBean);
    }

    /**
     * A null page is ignored, leaving the previous bean and load-more state as they were.
     */
    public void appendDeviceData(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return;
        }
        this.deviceBean = deviceBean;
        ((PadGridListFragment) mHostFragment).setLoadMoreStatus(1002);
    }

    @Override
    public void onLoadNextFinal() {
        ((PadGridListFragment) mHostFragment).setLoadMoreStatus(1003);
    }

    public void onReloadStart() {

    }

    /**
     * Merging, JSON building and sorting are moved off the calling thread; the fragment learns of
     * the result only through the handler message.
     */
    @Override
    public void onRefreshData(SparseArray pages) {
        RFThreadPool.runInPool(() -> processPageData(pages));
    }

    /**
     * Sorting must follow merging, because sortPadList is what publishes padList; the done message
     * is sent only after that.
     */
    private void processPageData(SparseArray pages) {
        if (pages == null || !isHostSurvival()) {
            return;
        }
        DeviceBean mergedBean = new DeviceBean();
        mergedBean.setPadList(mergeAndPublishPages(pages));
        sortPadList(mergedBean);
        notifyPadDataUpdated();
    }

    @Override
    public void onNotHaveNextPage() {
        ((PadGridListFragment) mHostFragment).setLoadMoreStatus(1004);
    }

    public boolean hasNextPage(DeviceBean deviceBean, int pageSize) {
        if (deviceBean == null || deviceBean.getPadList() == null) {
            return false;
        }
        // Returns true only when the pad count equals pageSize. A list of any other size
        // ends paging.
        if (pageSize != deviceBean.getPadList().size()) {
            return false;
        }
        return true;
    }

    /**
     * Merges every loaded page in ascending page-key order, tags each pad with its page key and
     * returns the merged list, which sortPadList then publishes, sorted, as padList. The bean that
     * is stored and sent to the player keeps the merged order.
     */
    private synchronized ArrayList<PadBean> mergeAndPublishPages(SparseArray<DeviceBean> pages) {
        ArrayList<PadBean> pads = new ArrayList<>();
        DeviceBean deviceBean = new DeviceBean();
        for (int i = 0; i < pages.size(); i++) {
            int key = pages.keyAt(i);
            DeviceBean subDeviceBean = pages.get(key, null);
            if (subDeviceBean != null && subDeviceBean.getPadList() != null) {
                for (int j = 0; j < subDeviceBean.getPadList().size(); j++) {
                    // Tagging pads with their page key is what lets updatePad find the page bean
                    // to edit later.
                    subDeviceBean.getPadList().get(j).setPageNum(key);
                }
                pads.addAll(subDeviceBean.getPadList());
                deviceBean = mergeDeviceBean(deviceBean, subDeviceBean);
            }
        }
        // The bean gets its own copy, so the returned list and the stored bean do not share one
        // list object.
        deviceBean.setPadList(new ArrayList<PadBean>(pads));
        savePadListForPlayer(deviceBean);
        DeviceGlobalState.getInstance().setCurrentDevice(deviceBean);
        return pads;
    }

    /**
     * Merges one page into the running bean. Each call overwrites the timestamp, so the highest
     * page key's time is the one kept. Control and video entries are matched by code: a match
     * takes the incoming info list, and unmatched incoming entries are appended. For example,
     * existing [A, B] with incoming [B', C] gives [A, B with B' info, C].
     */
    private DeviceBean mergeDeviceBean(DeviceBean deviceBean, DeviceBean curDevice) {
        if (curDevice == null) {
            return deviceBean;
        }
        // The merged bean carries the pages' server time, which the expiry checks compare with.
        deviceBean.setTimeStamp(curDevice.getTimeStamp());
        if(curDevice.getControlList() != null) {
            List<ControlBean> copyList = new ArrayList<>(curDevice.getControlList());
            List<ControlBean> controlList = deviceBean.getControlList();
            if (controlList == null) {
                controlList = new ArrayList<>();
            }
            for (ControlBean controlBean1 : controlList) {
                for (ControlBean controlBean2 : copyList) {
                    if (TextUtils.equals(controlBean1.getControlCode(), controlBean2.getControlCode())) {
                        controlBean1.setControlInfoList(controlBean2.getControlInfoList());
                        // Removing the match from the copy keeps it from being appended again; the
                        // break ends iteration right after the removal.
                        copyList.remove(controlBean2);
                        break;
                    }
                }
            }
            controlList.addAll(copyList);
            deviceBean.setControlList(controlList);
        }
        if(curDevice.getVideoList() != null) {
            List<VideoBean> copyList = new ArrayList<>(curDevice.getVideoList());
            List<VideoBean> videoList = deviceBean.getVideoList();
            if (videoList == null) {
                videoList = new ArrayList<>();
            }
            for (VideoBean videoBean1 : videoList) {
                for (VideoBean videoBean2 : copyList) {
                    if (TextUtils.equals(videoBean1.getVideoCode(), videoBean2.getVideoCode())) {
                        videoBean1.setVideoInfoList(videoBean2.getVideoInfoList());
                        copyList.remove(videoBean2);
                        break;
                    }
                }
            }
            videoList.addAll(copyList);
            deviceBean.setVideoList(videoList);
        }
        return deviceBean;
    }

    /**
     * Private monitor used only by sortPadList; mergeAndPublishPages locks the presenter itself
     * instead.
     */
    private final byte[] lock = new byte[0];

    /**
     * Converts the merged bean to player JSON, saves it under "padList_for_SO" when a context
     * exists and the text is not empty, then passes it to NewPlayer. Any exception is printed and
     * swallowed, so a failure here does not stop the refresh.
     */
    private void savePadListForPlayer(DeviceBean in_info) {
        try {
            String padArg = "";
            // String.valueOf turns a null result into the text "null", so padArg is never empty by
            // this point.
            String playerString = String.valueOf(PadListJsonHelper.toPlayerJson(in_info));
            padArg = padArg + playerString;
            if (mContext != null && !TextUtils.isEmpty(padArg)) {
                SPUtils.put(mContext, "padList_for_SO", padArg);
            }
            Rlog.d("padList", "onSuccessJson  to player :" + padArg);
            NewPlayer.javaUpdatePadList(padArg);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * 将等级为2的pad排在前面，并更新用户等级
     */
    private void sortPadList(@NonNull DeviceBean mDeviceBean) {
        // An empty or missing list still publishes a fresh empty padList so the old pads are
        // dropped.
        List<PadBean> mList = mDeviceBean.getPadList();
        if (null == mList || mList.size() == 0) {
            padList = new ArrayList<>();
            return;
        }
        synchronized (lock) {
            String padGrade = "";
            ArrayList<PadBean> sorted = new ArrayList<>();
            // user_level is reset to 0 first and set to 1 if any pad has grade "3", "5" or "6", so
            // each refresh recomputes it from scratch.
            CCSharedData.setDeviceData("user_level", 0);
            for (int i = 0; i < mList.size(); i++) {
                if ("2".equals(padGrade = mList.get(i).getPadGrade())) {
                    sorted.add(mList.get(i));
                }
                if ("5".equals(padGrade) || "6".equals(padGrade) || "3".equals(padGrade)) {
                    CCSharedData.setDeviceData("user_level", 1);
                }
            }

            // The second pass appends the non-"2" pads in their merged order, so the split keeps
            // relative order: grades [1, 2, 3, 2] become [2, 2, 1, 3].
            for (int i = 0; i < mList.size(); i++) {
                if (!"2".equals((padGrade = mList.get(i).getPadGrade()))) {
                    sorted.add(mList.get(i));
                }
            }
            // A single assignment to the volatile field, so readers see either the old list or the
            // complete new one, never a partly built list.
            padList = sorted;
            Rlog.d("PadDataListRequestPresenter", "sorted pad list size：" + padList.size());
        }
    }
}
