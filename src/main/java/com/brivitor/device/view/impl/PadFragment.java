/*
 * Runs the device list screen. It binds the pager and loading views and decides from lifecycle
 * callbacks and static GlobalUtil flags when to reload the list. Nearly every other request is
 * forwarded to one of eight sub-presenters held as fields. All loading goes through getData, which
 * checks the bound views, the activity and the login state before it asks the load, pad data and
 * refresh presenters to start. padRefresh and the refresh button also notify the main screen
 * through padListRefresh. The pad list lives in PadDataPresenter and pager state in
 * PadPagerPresenter, and each PadSingleFragment page reads its pad from that list by index through
 * this fragment.
 */
package com.brivitor.device.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.leonxtp.verticalpagerlayout.VerticalPagerLayout;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.IdcDomainInfo;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.helper.UMeng_Util;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.basic.listener.MainUpdateBtnInfoCallback;
import com.brivitor.bizlibrary.uibase.fragment.BaseFragment;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment2;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.widget.PadListViewPage;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.biz.padlist.PadLayoutPresenter;
import com.brivitor.device.biz.padlist.PadPagerPresenter;
import com.brivitor.device.biz.padlist.PadRenovatePresenter;
import com.brivitor.device.biz.padlist.data.PadDataPresenter;
import com.brivitor.device.biz.padlist.info.PadInfoPresenter;
import com.brivitor.device.biz.padlist.load.PadLoadPresenter;
import com.brivitor.device.biz.padlist.refresh.PadListRefreshPresenter;
import com.brivitor.device.biz.padlist.screenshot.ScreenshotStatusPresenter;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.helper.PostAdListUtil;
import com.brivitor.device.presenter.PadPresenter;
import com.brivitor.device.presenter.impl.PadPresenterImpl;
import com.brivitor.device.helper.PadView;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.listener.OnNotDoubleClickListener;
import com.brivitor.libcommon.sys.InputMethodUtil;
import com.brivitor.libcommon.sys.PhoneMessageUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述　：device列表父Fragment
 */

public class PadFragment extends BaseMvpFragment2
        implements PadView {
    /**
     * Static, so one value is shared by every PadFragment instance; inflateView passes it to the
     * vertical pager root.
     */
    private static float touchSlopScale = 1f;//单指滑动敏感力度值
    /**
     * The BindView fields are filled by PadFragment_ViewBinding and set back to null by its
     * unbind; getData checks four of them for null before touching any view.
     */
    @BindView(R2.id.pages_number_view)
    public TextView mPagesNumberView;
    @BindView(R2.id.text_hint)
    public TextView mTextHintView;
    @BindView(R2.id.btn_refresh)
    public TextView mBtnRefresh;
    @BindView(R2.id.pad_list_viewpage)
    public PadListViewPage mViewPager;
    @BindView(R2.id.dot_contain)
    public LinearLayout mDotContainer;

    @BindView(R2.id.pad_list_viewpage_layout)
    RelativeLayout mViewPagerLayout;

    @BindView(R2.id.load_layout)
    public RelativeLayout mLoadLayout;
    @BindView(R2.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R2.id.iv_no_signal)
    public ImageView ivNoSignal;
    @BindView(R2.id.dpl_device_root)
    public VerticalPagerLayout dplPadRootLayout;
    /**
     * Stays null until setMainCallback is called; every method here that calls into it checks for
     * null first, so those calls do nothing until then.
     */
    private MainUpdateBtnInfoCallback mainCallback = null;

    /**
     * Sub-presenters are created with the fragment, listed in getLifeCyclePresenters, and most
     * public methods below forward to exactly one of them.
     */
    private ScreenshotStatusPresenter dataPresenter = new ScreenshotStatusPresenter();
    private PadLayoutPresenter adPresenter = new PadLayoutPresenter();
    private PadRenovatePresenter renovatePresenter = new PadRenovatePresenter();
    private PadPagerPresenter fragmentPresenter = new PadPagerPresenter();
    private PadDataPresenter padDataPresenter = new PadDataPresenter();
    private PadInfoPresenter padInfoPresenter = new PadInfoPresenter();
    private PadLoadPresenter loadPresenter = new PadLoadPresenter();
    private PadListRefreshPresenter refreshPresenter = new PadListRefreshPresenter();

    @Override
    protected AbsPresenter initPresenter() {
        // Goes through createPresenter so a subclass can override that method to supply another
        // PadPresenter.
        return createPresenter();
    }

    @Override
    protected List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Returns all eight presenter fields; a presenter added as a field has to be listed here
        // as well to be part of this list.
        return Arrays.asList(new BaseFragBizPresenter[]{dataPresenter, adPresenter, renovatePresenter,
                fragmentPresenter, padDataPresenter, padInfoPresenter, loadPresenter,
                refreshPresenter});
    }

    protected PadPresenter createPresenter() {
        return new PadPresenterImpl();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_pad;
    }

    @Override
    protected void inflateView(View view) {
        // 为vp设置滑动阈值
        dplPadRootLayout.setTouchSlopSclae(touchSlopScale);
        // 是否最后一项ITEM一直吸附到最底部
        dplPadRootLayout.setIsLastItemBottomSticky(false);
        // 设置默认选中Item
        dplPadRootLayout.setDefaultSelectedItem(1);

        Rlog.d("PadFragment", "inflateView  GlobalUtil.needRefreshMainItem:" + GlobalUtil.needRefreshMainItem);

        // A tap reloads the list and then notifies the main screen, the same two steps padRefresh
        // ends with, but without its network check and statistics.
        mBtnRefresh.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View view) {
                getData();
                padListRefresh();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Rlog.d("PadFragment", "onViewCreated  GlobalUtil.needRefreshPadList：" + GlobalUtil.needRefreshPadList);
        // With the flag set, the list is reloaded and the main screen notified, then both flags
        // are cleared so that onStart, which Android calls after onViewCreated, does not load a
        // second time.
        if (GlobalUtil.needRefreshPadList) {
            getData();
            padListRefresh();
            GlobalUtil.needRefreshPadList = false;
            GlobalUtil.needRefreshPad = false;
        } else {
            // Without the flag, only the list is reloaded, and only once mContext is set.
            if (null != mContext) {
                Rlog.d("PadFragment", "onViewCreated  just");
                getData();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Rlog.d("PadFragment", "onStart  GlobalUtil.needRefreshPadList：" + GlobalUtil.needRefreshPadList);
        Rlog.d("PadFragment", "onStart  GlobalUtil.needRefreshMainItem：" + GlobalUtil.needRefreshMainItem);
        // Covers later starts after something outside this class set needRefreshPadList again, but
        // is skipped while needRefreshMainItem is also set; unlike onViewCreated it does not call
        // padListRefresh.
        if (GlobalUtil.needRefreshPadList && !GlobalUtil.needRefreshMainItem) {
            Rlog.d("PadFragment", "getData  onStart");
            getData();
            GlobalUtil.needRefreshPadList = false;
            GlobalUtil.needRefreshPad = false;
        }
        InputMethodUtil.hideActivitySoftInput(getActivity());
        // Page statistics are sent on every start, the first one included.
        statisticsPadListPageInfo();
    }

    /**
     * 加载数据
     */
    public void getData() {
        // Returns at once if any of these bound views is null, which is the case before binding
        // and after PadFragment_ViewBinding.unbind.
        if (null == mPagesNumberView || null == mDotContainer || null == ivNoSignal || null == dplPadRootLayout) return;
        Rlog.d("PadFragment", "getData-----");
        // No activity means no load; only the no-signal image is hidden.
        if (getActivity() == null) {
            Rlog.d("PadFragment", "successLoad2");
            ivNoSignal.setVisibility(View.GONE);
            return;
        }
        // The buttons are hidden and the festival icon requested before the login check, so
        // logged-out users get both steps too.
        hideManageAndRenewButton();
        if (null != mainCallback) mainCallback.getFestivalIconInfo();//节日icon
        if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
            //用户没有登录时，走入此接口
            fragmentPresenter.onRequestPadListDone();
            Rlog.d("PadFragment", "successLoad3");
            ivNoSignal.setVisibility(View.GONE);
            return;
        }
        //加载期间禁止布局上下滑动切换
        dplPadRootLayout.setVerticalMoveEnabled(false);
        Rlog.d("PadFragment", "setDeviceNotRefreshing false in getData");
        ivNoSignal.setVisibility(View.GONE);
        Rlog.d("PadFragment", "starLoad");
        // Order: show loading, reset the static grades flag, request the list, then refresh; this
        // class never turns vertical paging back on after switching it off above.
        loadPresenter.startLoad();
        PostAdListUtil.isUserGradesUpdated = false;
        padDataPresenter.loadPadList();
        refreshPresenter.refresh();
    }

    /**
     * 设置主界面回调
     */
    public void setMainCallback(MainUpdateBtnInfoCallback mainCallback) {
        this.mainCallback = mainCallback;
    }

    /**
     * @return 主界面回调
     */
    public MainUpdateBtnInfoCallback getMainCallBack() {
        return this.mainCallback;
    }

    /**
     * 通知主界面刷新手机列表
     */
    public void padListRefresh() {
        if (mainCallback != null) {
            mainCallback.padListRefresh();
        }
    }

    /**
     * 联系客服
     */
    public void contactCustomerService(String padCode) {
        if (mainCallback != null) {
            mainCallback.jump2Service();
        }
    }

    /**
     * 隐藏管理和续费按钮
     */
    public void hideManageAndRenewButton() {
        Rlog.d("PadFragment", "hideManageAndRenewButton");
        if (mainCallback != null) {
            // Called at the start of every getData that gets past the view and activity checks.
            mainCallback.showOrHideRenewalBtn(false, null, false, false);
        }
    }

    public void setIdcDomainInfo(List<IdcDomainInfo> idcDomainInfos) {
        // Stored in the DeviceGlobalState singleton, so the domain list is shared beyond this
        // fragment.
        DeviceGlobalState.getInstance().setIdcDomains(idcDomainInfos);
    }

    public void statisticsPadListPageInfo() {
        String metrics = UMeng_Util.getMetrics(getActivity());
        String simOperatorInfo = PhoneMessageUtil.getPhoneSimOperator(mContext);
        // Sends one event named padFragment with a fastjson object holding the metrics string and
        // the SIM operator string under the keys metrics and simOperatorInfo.
        StatisticsHelper.statisticsStatInfo(
                "padFragment",
                new JSONObject().fluentPut("metrics", metrics).fluentPut("simOperatorInfo", simOperatorInfo));

    }


    /**
     * Screenshot status, layout check and renovate timer calls are forwarded unchanged to their
     * presenters.
     */
    public void updateScreenshotStatus() {
        dataPresenter.updateScreenshotStatus();
    }

    public boolean checkJustSetPadLayoutParams() {
        return adPresenter.checkJustSetPadLayoutParams();
    }

    public void setRenovatePadInterval(long time) {
        renovatePresenter.setRenovatePadInterval(time);
    }

    public void resetRenovateInterval() {
        renovatePresenter.resetRenovateInterval();
    }

    public void stopRenovateTimer() {
        renovatePresenter.stopRenovateTimer();
    }

    public void checkTimedAbnormalRenovate() {
        renovatePresenter.checkTimedAbnormalRenovate();
    }

    /**
     * The default pad code and the current pad are held by the pager presenter, not by this
     * fragment.
     */
    public void setDefaultPadCode(String padCode) {
        fragmentPresenter.setDefaultPadCode(padCode);
    }

    public PadBean getCurrentPad() {
        return fragmentPresenter.getCurrentPad();
    }

    public void setCurrentPad(PadBean padBean) {
        fragmentPresenter.setCurrentPad(padBean);
    }

    @Override
    public void padRefresh() {
        // Shows the no-network toast and stops only when there is no connection and the fragment
        // is attached.
        if (!AbstractNetworkHelper.isConnected(getActivity()) && isAdded()) {
            ToastHelper.show(getResources().getString(R.string.device_no_available_network));
            return;
        }
        Rlog.d("statistics", "onClick刷新");
        if(!DataManager.instance().getSpFetcher().isUserNotLogin()){
            // First-refresh report: the userId is read with default 0 and builds the key, e.g.
            // userId 42 gives "refresh:42"; that key defaults to true, so the first refresh
            // reports PadRefresh and stores false, and later refreshes for that key report
            // nothing.
            int userId = (Integer) CCSPUtil.get(getContext(),"userId",Integer.valueOf(0));
            boolean isFirstRefresh = (Boolean) CCSPUtil.get(getContext(),"refresh:" +userId, Boolean.valueOf(true));
            if(isFirstRefresh) {//首次刷新上报
                StatisticsHelper.statisticsStatInfo("PadRefresh", null);
                CCSPUtil.put(mContext,"refresh:" +userId ,Boolean.valueOf(false));
            }
        }
        // Sends page statistics, then reloads and notifies the main screen like the refresh
        // button.
        statisticsPadListPageInfo();
        //手动刷新
        getData();
        padListRefresh();
    }

    public int getPagerPosition() {
        return fragmentPresenter.getPagerPosition();
    }

    public int getPageSize() {
        return fragmentPresenter.getPageSize();
    }

    @Nullable
    public PadSingleFragment getCurrentFragment() {
        return fragmentPresenter.getCurrentFragment();
    }

    @Nullable
    public PadSingleFragment getFragment(int position) {
        return fragmentPresenter.getFragment(position);
    }

    @NonNull
    public List<Fragment> getAllFragments() {
        return fragmentPresenter.getAllFragments();
    }

    public boolean isSingleShow() {
        return fragmentPresenter.isSingleShow();
    }

    /**
     * Order matters: the pager drops the device first, then the pad data presenter is given its
     * own list back and told it changed.
     */
    public void removeCurrentInvalidDevice() {
        fragmentPresenter.removeCurrentInvalidDevice();
        padDataPresenter.setPadData(getPadData());
        padDataPresenter.notifyDataUpdated();
    }

    public void onRequestPadListDone() {
        fragmentPresenter.onRequestPadListDone();
    }

    @NonNull
    public List<PadBean> getPadData() {
        // PadSingleFragment pages read this list through their parent and pick their pad by index.
        return padDataPresenter.getPadList();
    }

    /**
     * Both edit the shared list by position; because pages look up their pad by index, a page sees
     * such a change the next time it resolves its pad.
     */
    public void updatePadData(PadBean padBean, int index) {
        padDataPresenter.setPad(padBean, index);
    }

    public void removePadData(int index) {
        padDataPresenter.removePad(index);
    }

    /**
     * Time and remind values are all read from the pad data presenter.
     */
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

    public void updateDeviceBean(String padCode, String padPrice) {
        padDataPresenter.updateDeviceBean(padCode, padPrice);
    }

    /**
     * The same change notice removeCurrentInvalidDevice sends after editing the list.
     */
    public void onPagerDataUpdated() {
        padDataPresenter.notifyDataUpdated();
    }

    /**
     * Both answers come from the pad data presenter's own state.
     */
    public boolean canRefresh() {
        return padDataPresenter.canRefresh();
    }

    public boolean isLoadingPadListData() {
        return padDataPresenter.isLoading();
    }

    @Override
    public boolean isHostSurvival() {
        // True while LifeCycleChecker reports this fragment as alive.
        return LifeCycleChecker.isFragmentSurvival(this);
    }

    @Override
    public void getPadInfoByUserPadId(String userPadId) {
        padInfoPresenter.getPadInfoByUserPadId(userPadId);
    }

    /**
     * 设置管理按钮关闭状态
     */
    public void setManageBtnState(boolean isCloseManageView) {
        // Skipped while mainCallback is unset.
        if (mainCallback != null) {
            mainCallback.setManageBtnCloseState(isCloseManageView);
        }
    }

    /**
     * Returns this fragment itself. PadSingleFragment reaches the manage listener (PadView) through
     * getPadManageListener, which also returns this.
     */
    @Override
    public BaseFragment getFragment() {
        return this;
    }

    public PadView getPadManageListener() {
        return this;
    }
}
