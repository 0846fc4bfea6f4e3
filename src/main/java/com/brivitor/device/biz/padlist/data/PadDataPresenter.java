/*
 * Holds the pad list and the DeviceBean for a pad screen hosted either by a PadFragment or a
 * PadListFragment, and drives that screen's loading view. loadPadList clears the list and asks
 * PadListModel for the device list, and the model answers through onDeviceListSuccess,
 * onDeviceListFail or onDeviceListLoginOut. On success the bean is published to global state on a
 * pool thread, then sortPadList and notifyDataUpdated run through handler, and handleMessage tells
 * the host the list is ready and hides the no-signal icon. onCreateView must run before
 * loadPadList does anything.
 */
package com.brivitor.device.biz.padlist.data;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.view.impl.PadFragment;
import com.brivitor.device.view.impl.PadListFragment;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.LoadingUtils;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PadDataPresenter extends BaseFragBizPresenter implements BaseOuterHandler.IMsgCallback {
    /**
     * Set to null in onDestroy; notifyDataUpdated and handleDeviceBean check for null, so results
     * arriving after destroy send nothing.
     */
    private BaseOuterHandler<PadDataPresenter> handler;

    private DeviceBean deviceBean;
    @NonNull
    private ArrayList<PadBean> padList = new ArrayList<>();
    private LoadingUtils loadingUtils;// 布局加载工具
    /**
     * True from the start of a request until the loading view's success callback runs or the
     * request fails or logs out; canRefresh returns its inverse.
     */
    private boolean loading = false;
    /**
     * Copied from the last successful DeviceBean in handleDeviceBean, or set from outside through
     * setTimeStamp.
     */
    private long timeStamp;
    /**
     * Monitor for the rebuild of padList in sortPadList; the zero-length array serves only as a
     * lock object.
     */
    private final byte [] lock=new byte[0];

    public PadDataPresenter() {
        handler = new BaseOuterHandler<>(this);

    }

    @Override
    protected BaseFragBizModel getBizModel() {
        return createBizModel();
    }

    protected PadListModel createBizModel() {
        return new PadListModel();
    }

    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View rootView, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
        // 分页（PadFragment）和列表（PadListFragment）两种宿主
        PadFragment pager = mHostFragment instanceof PadFragment ? (PadFragment) mHostFragment : null;
        // Both anonymous LoadingUtils subclasses clear loading on success only while the host
        // fragment is still alive. Any host that is not a PadFragment is cast to PadListFragment,
        // so the host must be one of the two.
        loadingUtils = pager != null ? new LoadingUtils(pager.mLoadLayout, pager.dplPadRootLayout, pager.mTextHintView, pager.mLoadGifView, pager.mBtnRefresh, null) {
            @Override
            public void onSuccess() {
                if (LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                    loading = false;
                }
            }
        } : new LoadingUtils(((PadListFragment)mHostFragment).mLoadLayout, ((PadListFragment)mHostFragment).mLlDeviceRoot, ((PadListFragment)mHostFragment).mTextHintView, ((PadListFragment)mHostFragment).mLoadGifView, ((PadListFragment)mHostFragment).mBtnRefresh, null) {
            @Override
            public void onSuccess() {
                if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                    return;
                }
                loading = false;
            }
        };
    }

    @Override
    public void onDestroy() {
        // Dropping pending messages and runnables stops a queued sort or list-done message from
        // reaching a destroyed host.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        // 4: pad list request done
        if (msg.what == 4) {
            Rlog.d("PadListDataRequestPresenter", "handleMessage MSG_REQUEST_PAD_DATA_LIST_DONE");
            if (mHostFragment instanceof PadFragment) {
                ((PadFragment) mHostFragment).onRequestPadListDone();
            } else {
                ((PadListFragment) mHostFragment).onRequestPadListDone();
            }
            // loadingUtils stays null until onCreateView has run.
            if (null != loadingUtils) {
                loadingUtils.successLoad();
            }
            // Hides the icon that onDeviceListFail shows, once a later request succeeds.
            if(noSignalView()!=null){
                noSignalView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads ivNoSignal from whichever of the two host types is attached.
     */
    private ImageView noSignalView() {
        return mHostFragment instanceof PadFragment ? ((PadFragment) mHostFragment).ivNoSignal : ((PadListFragment) mHostFragment).ivNoSignal;
    }

    /**
     * 分页：移除失效云手机后把列表设回
     */
    public void setPadData(List<PadBean> pads) {
        // Identity check: clearing padList and then adding the same list back would leave it
        // empty.
        if (pads == padList) {
            return;
        }
        padList.clear();
        padList.addAll(pads);
    }

    public boolean canRefresh() {
        return !loading;
    }

    /**
     * 分页：某台云手机页取回的提醒信息写回deviceBean
     */
    public void updateDeviceBean(String padCode, String remind) {
        if (deviceBean != null) {
            deviceBean.setRemindMessage(remind);
        }
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    /**
     * 更新提醒信息
     */
    public void updateRemind(String remindSwitch, String remindMessage) {
        if (deviceBean != null) {
            deviceBean.setRemindSwitch(remindSwitch);
            deviceBean.setRemindMessage(remindMessage);
        }
    }


    public List<PadBean> getPadList() {
        return padList;
    }

    /**
     * 更新一个pad信息
     */
    public void setPad(PadBean bean, int position) {
        // A null bean or a position at or past the end is ignored instead of throwing.
        if (bean == null || position >= padList.size()) {
            return;
        }
        padList.set(position, bean);
    }

    public void removePad(int position) {
        if (position >= padList.size()) {
            return;
        }
        padList.remove(position);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 获取deviceBean中的剩余时间
     */
    public long getRemainingTime() {
        // deviceBean is null before the first successful response, so this getter and the three
        // below report 0.
        if (null == deviceBean) {
            return 0;
        } else {
            return deviceBean.getRemainingTime();
        }
    }

    public long getBindInterval() {
        if (null == deviceBean) {
            return 0;
        } else {
            return deviceBean.getBindInterval();
        }
    }

    public long getRemindInterval() {
        if (null == deviceBean) {
            return 0;
        } else {
            return deviceBean.getRemindInterval();
        }
    }

    public int getRemindCount() {
        if (null == deviceBean) {
            return 0;
        } else {
            return deviceBean.getRemindCount();
        }
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void loadPadList() {
        // Returns before onCreateView has built loadingUtils.
        if (loadingUtils == null) {
            return;
        }
        // The old list is cleared even when no request follows, so a logged-out user or a dead
        // host is left with an empty list.
        padList.clear();
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            loadingUtils.successLoad();
            return;
        }

        if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
            loadingUtils.successLoad();
            return;
        }
        // loading is set before the request so canRefresh refuses a second load until this one
        // ends.
        loading = true;
        loadingUtils.starLoad();
        ((PadListModel) mModel).requestPadList();
    }

    public void notifyDataUpdated() {
        if (handler == null) {
            return;
        }
        final Message msg = handler.obtainMessage();
        msg.obj = R.id.rect;
        msg.what = 4;
        Rlog.d("main_tab","onPagerDataUpdated");
        handler.sendMessage(msg);
    }

    /**
     * Stores the bean at once so the getters see it, then hands the remaining work to a pool
     * thread.
     */
    void onDeviceListSuccess(DeviceBean deviceBean) {
        Rlog.d("PadListDataRequestPresenter", "getDeviceListSuccess");
        this.deviceBean = deviceBean;

        // The global state update runs in the pool; sorting and the UI step come back through
        // handler.
        RFThreadPool.runInPool(() -> handleDeviceBean(deviceBean));
    }

    private void handleDeviceBean(final DeviceBean deviceBean) {
        if (deviceBean == null || !isHostSurvival()) {
            return;
        }
        // On the pool thread the device is published globally and its timestamp kept before the
        // list is rebuilt.
        DeviceGlobalState.getInstance().setCurrentDevice(deviceBean);
        timeStamp = deviceBean.getTimeStamp();
        // The field is read once into a local because onDestroy may null it between the check and
        // the post.
        final BaseOuterHandler<PadDataPresenter> currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.post(() -> {
                // Sorting comes before notifyDataUpdated so the host sees the rebuilt padList when
                // the done message arrives.
                sortPadList(deviceBean);
                notifyDataUpdated();
            });
        }
    }

    /**
     * Counterpart of the success path: clears loading, shows the failure view and makes the
     * no-signal icon visible.
     */
    void onDeviceListFail(String resultInfo) {
        loading = false;
        if (null != loadingUtils) {
            loadingUtils.failureLoad(resultInfo);
        }
        Rlog.d("loadingUtils", "failureLoad1");
        Rlog.e("RPullDownView", "getDeviceListFail  setDeviceNotRefreshing(true);");
        if(noSignalView()!=null){
            noSignalView().setVisibility(View.VISIBLE);
        }
    }

    void onDeviceListLoginOut(String resultInfo) {
        loading = false;
        if (null != loadingUtils) {
            loadingUtils.failureLoad(resultInfo);
        }
        Rlog.e("RPullDownView", "getDeviceListLoginOut  setDeviceNotRefreshing(true);");
        // The toast, the guide flag and the jump to login happen only while the host is attached
        // to an activity.
        if (mHostFragment.getActivity() != null) {
            ToastHelper.show(resultInfo);
            DeviceGlobalState.getInstance().setShowGuide(true);
            GlobalJumpUtil.launchLogin(mContext);
        }
    }

    /**
     * Rebuilds padList with every grade "2" pad first, then all others, each group in server
     * order. user_level is reset to 0 and set to 1 if any pad has grade "5", "6" or "3". Example:
     * grades [3, 2, 5, 2] give pads 2, 4, 1, 3 and user_level 1.
     */
    private void sortPadList(@NonNull DeviceBean deviceBean) {
        List<PadBean> list = deviceBean.getPadList();
        // A missing or empty server list keeps the current padList unchanged.
        if (list == null || list.size() == 0) {
            return;
        }

        synchronized (lock){
            padList.clear();
            CCSharedData.setDeviceData("user_level", 0);
            for(int i=0;i<list.size();i++){
                String currentLevel = list.get(i).getPadGrade();
                if("2".equals(currentLevel)){
                    padList.add(list.get(i));
                }
                if ("5".equals(currentLevel) || "6".equals(currentLevel) || "3".equals(currentLevel)) {
                    CCSharedData.setDeviceData("user_level", 1);
                }
            }

            for(int i=0;i<list.size();i++){
                String currentLevel = list.get(i).getPadGrade();
                if(!"2".equals(currentLevel)){
                    padList.add(list.get(i));
                }
            }
            Rlog.d("PadListDataRequestPresenter", "sorted pad list size："+padList.size());
        }
    }
}
