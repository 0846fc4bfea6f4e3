/*
 * Fragment that shows the user's pads and hands the work of loading, entering, updating and
 * renewing pads to six presenters, which the base class receives through getLifeCyclePresenters.
 * getData is the load path: it hides the no-signal image, has the HomePresenter refresh, clears
 * the ad-list grade flag and starts the pad list load in the data presenter. The flags in
 * GlobalUtil decide whether onStart reloads, and onViewCreated clears them so the same load is not
 * repeated. Local edits change the data presenter first and then call onRequestPadListDone so the
 * list presenter refreshes from the new data.
 */
package com.brivitor.device.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.helper.UMeng_Util;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.fragment.BaseFragment;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment2;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.biz.padlist.PadListPresenter;
import com.brivitor.device.biz.padlist.data.PadDataPresenter;
import com.brivitor.device.biz.padlist.enter.PadEnterPresenter;
import com.brivitor.device.biz.padlist.home.HomePresenter;
import com.brivitor.device.biz.padlist.renew.RenewPresenter;
import com.brivitor.device.biz.padupdate.PadUpdatePresenter;
import com.brivitor.device.helper.PadView;
import com.brivitor.device.helper.PostAdListUtil;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.InputMethodUtil;
import com.brivitor.libcommon.sys.PhoneMessageUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

public class PadListFragment extends BaseMvpFragment2 implements PadView {

    private static final String TAG = "PadListFragment";

    /**
     * Each presenter is created with the fragment and returned together in getLifeCyclePresenters,
     * so all six share the fragment's lifecycle.
     */
    private PadListPresenter padListPresenter = new PadListPresenter();
    private PadDataPresenter padDataPresenter = new PadDataPresenter();
    private HomePresenter padLoadPresenter = new HomePresenter();
    private PadEnterPresenter padRequestPresenter = new PadEnterPresenter();
    private PadUpdatePresenter padInfoPresenter = new PadUpdatePresenter();
    private RenewPresenter padRenewalPresenter = new RenewPresenter();

    @BindView(R2.id.rcv_pad_list)
    public RecyclerView mRcvPadList;
    @BindView(R2.id.ll_device_root)
    public LinearLayout mLlDeviceRoot;
    @BindView(R2.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R2.id.text_hint)
    public TextView mTextHintView;
    @BindView(R2.id.btn_refresh)
    public TextView mBtnRefresh;
    @BindView(R2.id.load_layout)
    public RelativeLayout mLoadLayout;
    @BindView(R2.id.iv_no_signal)
    public ImageView ivNoSignal;

    @Override
    protected List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Arrays.asList returns a fixed-size list in this order, starting with the list presenter
        // and ending with the renew presenter.
        return Arrays.asList(new BaseFragBizPresenter[]{padListPresenter,
                padDataPresenter,
                padLoadPresenter,
                padRequestPresenter,
                padInfoPresenter,
                padRenewalPresenter});
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_pad_list;
    }

    @Override
    protected void inflateView(View contentView) {

    }

    @Override
    protected AbsPresenter initPresenter() {
        // No single presenter is returned here; the work is done by the lifecycle presenters.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Rlog.d(TAG, "onViewCreated  GlobalUtil.needRefreshPadList：" + GlobalUtil.needRefreshPadList);
        // When the reload flag is set, getData runs and both flags are cleared, so the onStart
        // that follows does not load the list a second time. Otherwise the list still loads, but
        // only if mContext is set.
        if (GlobalUtil.needRefreshPadList) {
            getData();
            GlobalUtil.needRefreshPadList = false;
            GlobalUtil.needRefreshPad = false;
        } else {
            if (null != mContext) {
                Rlog.d(TAG, "onViewCreated  just");
                getData();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Rlog.d(TAG, "onStart  GlobalUtil.needRefreshPadList：" + GlobalUtil.needRefreshPadList);
        Rlog.d(TAG, "onStart  GlobalUtil.needRefreshMainItem：" + GlobalUtil.needRefreshMainItem);
        // onStart reloads only when a list reload is pending and no main item refresh is pending;
        // it then clears both pad flags, as onViewCreated does.
        if (GlobalUtil.needRefreshPadList && !GlobalUtil.needRefreshMainItem) {
            Rlog.d(TAG, "getData  onStart");
            getData();
            GlobalUtil.needRefreshPadList = false;
            GlobalUtil.needRefreshPad = false;
        }
        // The keyboard is hidden and page statistics are sent on every start, whether or not a
        // reload happened.
        InputMethodUtil.hideActivitySoftInput(getActivity());
        statisticsPadListPageInfo();
    }

    public void getData() {
        // The load stops early if the fragment is no longer alive or its views are unbound; after
        // unbind, ivNoSignal is null.
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        if (ivNoSignal == null) {
            return;
        }
        Rlog.d(TAG, "getData-----");
        // Without a host activity only the no-signal image is hidden, and no request starts.
        if (getActivity() == null) {
            Rlog.d(TAG, "successLoad2");
            ivNoSignal.setVisibility(View.GONE);
            return;
        }
        Rlog.d(TAG, "setDeviceNotRefreshing false in getData");
        ivNoSignal.setVisibility(View.GONE);
        Rlog.d(TAG, "starLoad");
        // The home refresh and the reset of the grade flag run before the pad list load starts.
        padLoadPresenter.refresh();
        PostAdListUtil.isUserGradesUpdated = false;
        padDataPresenter.loadPadList();
    }

    public void statisticsPadListPageInfo() {
        // The screen metrics and the SIM operator go into one JSON object, which is reported under
        // the key "padFragment".
        String metrics = UMeng_Util.getMetrics(getActivity());
        String simOperatorInfo = PhoneMessageUtil.getPhoneSimOperator(mContext);
        JSONObject param = new JSONObject()
                .fluentPut("metrics", metrics)
                .fluentPut("simOperatorInfo", simOperatorInfo);
        StatisticsHelper.statisticsStatInfo("padFragment", param);
    }

    public void onRequestPadListDone() {
        padListPresenter.refreshPadData();
    }

    /**
     * The list comes straight from the data presenter, so callers see its current contents.
     */
    @NonNull
    public List<PadBean> getPadData() {
        return padDataPresenter.getPadList();
    }

    /**
     * The pad at position is replaced in the data presenter, and then the list presenter
     * refreshes.
     */
    public void updatePadData(PadBean padBean, int position) {
        padDataPresenter.setPad(padBean, position);
        onRequestPadListDone();
    }

    /**
     * The pad is removed by index, and then the list presenter refreshes so that the list on
     * screen matches the data.
     */
    public void removePadData(int position) {
        padDataPresenter.removePad(position);
        onRequestPadListDone();
    }

    public void renewalPad(String padId) {
        padRenewalPresenter.renewPad(padId);
    }

    public long getRemainingTime() {
        return padDataPresenter.getRemainingTime();
    }

    public long getBindInterval() {
        return padDataPresenter.getBindInterval();
    }

    public long getRemindInterval() {
        return padDataPresenter.getRemindInterval();
    }

    public int getRemindCount() {
        return padDataPresenter.getRemindCount();
    }

    public long getTimeStamp() {
        return padDataPresenter.getTimeStamp();
    }

    public void setTimeStamp(long time) {
        padDataPresenter.setTimeStamp(time);
    }

    public DeviceBean getDeviceBean() {
        return padDataPresenter.getDeviceBean();
    }

    public boolean isLoadingPadListData() {
        return padDataPresenter.isLoading();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    public PadView getPadManageListener() {
        return this;
    }

    @Override
    public boolean isHostSurvival() {
        return LifeCycleChecker.isFragmentSurvival(this);
    }

    @Override
    public void getPadInfoByUserPadId(String userPadId) {
        padInfoPresenter.updatePadInfoById(userPadId, false);
    }

    public void processPadUpdateInfo(int enterType, String userPadId, boolean fromPaySuccess) {
        padInfoPresenter.requestPadUpdate(enterType, userPadId, fromPaySuccess);
    }

    @Override
    public void padRefresh() {
        // With no network, a toast is shown and no refresh happens; the isAdded check means
        // getResources is only used while the fragment is attached. A detached fragment skips the
        // toast and goes on.
        if (!AbstractNetworkHelper.isConnected(getActivity()) && isAdded()) {
            ToastHelper.show(getResources().getString(R.string.device_no_available_network));
            return;
        }
        Rlog.d("statistics", "onClick刷新");
        // For a logged-in user, the flag key is built from the stored userId; for userId 42 the
        // key is "refresh:42". It defaults to true, so the first refresh reports PadRefresh and
        // stores false. A missing userId falls back to 0, and all such users share "refresh:0".
        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            // The refresh statistic is reported only once per user
            int value = (Integer) CCSPUtil.get(getContext(), "userId", 0);
            boolean isFirstStatistics = (Boolean) CCSPUtil.get(getContext(), "refresh:" + value, true);
            if (isFirstStatistics) {
                StatisticsHelper.statisticsStatInfo("PadRefresh", null);
                CCSPUtil.put(mContext, "refresh:" + value, false);
            }
        }
        // The page statistics and the reload run on every refresh that passes the network check,
        // logged in or not.
        statisticsPadListPageInfo();
        getData();
    }

    public void onEnterControlClick(int position) {
        padRequestPresenter.onEnterPad(position);
    }

    /**
     * The update result and list position are passed to the enter presenter, which decides what
     * happens next.
     */
    public void onUpdatePadInfoResult(long updateResult, int position) {
        padRequestPresenter.checkPadAndLaunch(updateResult, position);
    }

    /**
     * The reminder flag and count are passed as strings to the data presenter's device data.
     */
    public void updateDeviceBean(String isRemind, String remindCount) {
        padDataPresenter.updateRemind(isRemind, remindCount);
    }
}
