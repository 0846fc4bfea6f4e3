package com.brivitor.appcloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.brivitor.appcloud.R;
import com.brivitor.appcloud.biz.main.AppListUploadPresenter;
import com.brivitor.appcloud.biz.main.CallDeviceIntentPresenter;
import com.brivitor.appcloud.biz.main.MainTabPresenter;
import com.brivitor.appcloud.biz.main.PadGridModePresenter;
import com.brivitor.appcloud.biz.main.PadMoreMenuPresenter;
import com.brivitor.appcloud.biz.main.dev_group.DevGroupPresenter;
import com.brivitor.appcloud.biz.main.network.NetworkDelayPresenter;
import com.brivitor.appcloud.biz.main.tab.TabIconPresenter;
import com.brivitor.appcloud.biz.main.version.VersionCheckPresenter;
import com.brivitor.appcloud.helper.MainStateHelper;
import com.brivitor.appcloud.helper.main.MainClickHelper;
import com.brivitor.appcloud.helper.main.MainUtil;
import com.brivitor.appcloud.presenter.MainPresenter;
import com.brivitor.appcloud.presenter.impl.MainPresenterImpl;
import com.brivitor.appcloud.view.MainView;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.helper.HomeKeyDownUtil;
import com.brivitor.basic.listener.PadFragmentCallBackValue;
import com.brivitor.basic.receiver.WebDownReceiver;
import com.brivitor.bizlibrary.receiver.HomeWatcherReceiver;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseMvpActivity2;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.InputMethodUtil;
import com.brivitor.libcommon.uiutil.widget.NoTouchViewPager;
import com.brivitor.libversion.VersionManager;

import java.util.Arrays;
import java.util.List;

/**
 * 程序主界面
 */
public class MainActivity extends BaseMvpActivity2<MainPresenter> implements MainView, PadFragmentCallBackValue {
    /**
     * The Butter Knife bindings fill these fields, and MainActivity_ViewBinding.unbind sets them
     * back to null, so they are only valid between bind and unbind.
     */
    @BindView(R.id.txl_main_tab)
    public XTabLayout mTlMainTab;
    @BindView(R.id.tv_pad_group)
    public TextView mTvPadGroup;
    @BindView(R.id.iv_pad_refresh)
    public ImageView ivPadRefresh;
    @BindView(R.id.iv_pad_more)
    public ImageView ivPadMore;
    @BindView(R.id.view_popup_hind)
    public View mPopupHindView;
    @BindView(R.id.tv_pad_grid_mode)
    public TextView tvPadGridMode;
    @BindView(R.id.view_pager)
    public NoTouchViewPager fragmentViewPager;
    @BindView(R.id.rl_title)
    public RelativeLayout rlMainTitleLayout;
    private WebDownReceiver downloadReceiver;
    private HomeWatcherReceiver homeWatcher = null;
    private MainClickHelper clickHelper;
    /**
     * These presenters are kept as fields because the activity calls them directly.
     * getLifeCyclePresenters returns these same instances, so the calls reach the
     * lifecycle-managed objects.
     */
    private MainTabPresenter tabPresenter = new MainTabPresenter();
    private TabIconPresenter iconPresenter = new TabIconPresenter();
    private PadMoreMenuPresenter devManagePresenter = new PadMoreMenuPresenter();
    private DevGroupPresenter devGroupPresenter = new DevGroupPresenter();
    private PadGridModePresenter gridRowPresenter = new PadGridModePresenter();

    @Override
    protected AbsPresenter initPresenter() {
        return buildPresenter();
    }

    @Override
    protected List<BaseActBizPresenter> getLifeCyclePresenters() {
        // Arrays.asList gives a fixed-size list. The three presenters built inline here have no
        // other reference, so nothing in this activity can call them directly.
        return Arrays.asList(
                tabPresenter,
                iconPresenter,
                new NetworkDelayPresenter(),
                new AppListUploadPresenter(),
                new CallDeviceIntentPresenter(),
                new VersionCheckPresenter(),
                devManagePresenter,
                devGroupPresenter,
                gridRowPresenter
        );
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.app_main_activity;
    }

    /**
     * initPresenter goes through this protected factory, so a subclass can supply a different
     * MainPresenter.
     */
    protected MainPresenter buildPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user gets finish() and an early return. Receivers are then never registered
        // and clickHelper stays null, which is why unregisterReceivers and onViewClicked check for
        // null.
        if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
            finish();
            return;
        }
        MainUtil.prepareEnvironment(this);
        clickHelper = new MainClickHelper(this);
        Rlog.d("FileUtils", "MainUtil.deleteFileImageCache()");
        MainUtil.deleteFileImageCache(this);
        Rlog.d("FileUtils", "MainUtil.deleteFileLogCache()");
        MainUtil.deleteFileLogCache(this);
        Rlog.d("AppVersionManager", " MainUtil.checkVersion(this);");
        registerReceivers();
        mPresenter.loadNetCheckPackageSize();
        mPresenter.loadLiuHaiScreen();
        mPresenter.clearUploadHistory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so a caller that launched this screen for a result always gets
        // RESULT_OK.
        setResult(Activity.RESULT_OK);
        // SplashActivity.checkVersion compares the build version with the value stored here. Until
        // this screen has started once after an upgrade, the splash keeps treating the build as a
        // new version.
        saveVersionName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalUtil.needRefreshPersonalInfo = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see the newest delivery, not
        // the one that first created the activity.
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return HomeKeyDownUtil.onKeyDown(this, keyCode, event);
    }

    public void onActResultUpTag() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The soft keyboard is hidden whenever any child activity returns, whatever the request or
        // result code.
        InputMethodUtil.hideActivitySoftInput(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainStateHelper.getInstance().setMainDestroyed(true);
        VersionManager.getInstance().release();
        DataManager.instance().destroyInstance();
        unregisterReceivers();
    }

    @OnClick({R.id.tv_pad_group, R.id.iv_pad_refresh, R.id.iv_pad_more, R.id.view_popup_hind, R.id.tv_pad_grid_mode})
    public void onViewClicked(View view) {
        // This is null when onCreate returned early for a logged-out user.
        if (clickHelper != null) {
            clickHelper.handleClick(view);
        }
    }

    private void registerReceivers() {
        downloadReceiver = new WebDownReceiver();
        IntentFilter filter = new IntentFilter();
        // This is the system DownloadManager completion broadcast.
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        registerReceiver(downloadReceiver, filter);
        homeWatcher = new HomeWatcherReceiver();
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when the user presses Home or opens
        // recents.
        IntentFilter filter2 = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, filter2);
    }

    private void unregisterReceivers() {
        if (homeWatcher != null) {
            // unregisterReceiver throws if the receiver is not registered. The error is only
            // printed, so cleanup of the other receiver still runs.
            try {
                unregisterReceiver(homeWatcher);
            } catch (Exception ex) {
                SystemPrintUtil.out(ex.getMessage());
            }
        }
        if (downloadReceiver != null) {
            try {
                unregisterReceiver(downloadReceiver);
            } catch (Exception ex) {
                SystemPrintUtil.out(ex.getMessage());
            }
        }
    }

    private void saveVersionName() {
        final String versioName = AppBuildConfig.VERSION_NAME;
        // The default "" never equals a real version name, so the first run always writes. Later
        // runs write only when the version changes.
        Object oldVersionName = CCSPUtil.get(mContext, "versionName", "");
        if (!versioName.equals(oldVersionName)) {
            CCSPUtil.put(mContext, "versionName", versioName);
        }
    }

    /**
     * 获取当前主页内容页－ViewPager的position
     */
    public int getTabIndexForPager() {
        return tabPresenter.getLastTabIndex();
    }

    public void setPagerPosition(int position) {
        tabPresenter.setPagerIndex(position);
    }

    public void onTabSelected(int position, String itemName) {
        tabPresenter.switchTab(position, itemName);
    }

    public void switchTab2ServiceCenter() {
        iconPresenter.selectLastTab();
    }

    @Override
    public void sendUnreadMessage(int position) {
    }

    public int getCountByStatusMode() {
        return devGroupPresenter.getPadCountByGroup();
    }

    public void setCustomIcon(List<Bitmap> bitmaps, List<Bitmap> bitmapSels) {
        iconPresenter.setTabBitmaps(bitmaps, bitmapSels);
    }

    public void resetTabIcons() {
        iconPresenter.refreshTabs();
    }

    public void padListRefresh() {
        // The fragment name and purpose string must match the current view mode. Review mode uses
        // "pad_grid_list_fragment" with "call_pad_list_refresh". Any other mode uses
        // "pad_list_fragment" with "call_pad_refresh".
        if (isPadListShowReviewModel()) {
            com.billy.cc.core.component.a
                    .a("DeviceComponent")
                    .a("pad_grid_list_fragment")
                    .a(this)
                    .a("purpose_name", "call_pad_list_refresh")
                    .c().s();
        } else {
            com.billy.cc.core.component.a
                    .a("DeviceComponent")
                    .a("pad_list_fragment")
                    .a(this)
                    .a("purpose_name", "call_pad_refresh")
                    .c().s();
        }
    }

    public void showDevGridManage() {
        gridRowPresenter.showPopup();
    }

    public void showDevManageMore() {
        devManagePresenter.showPopup();
    }

    public boolean isShowDevManageMore() {
        return devManagePresenter.isPopupShowing();
    }

    public void checkDevViewModel() {
        tabPresenter.refresh();
    }

    public void showDevGroup() {
        devGroupPresenter.showDevGroupPop();
    }

    public boolean checkAndSetPadGridRow(int row) {
        return gridRowPresenter.switchGridMode(row);
    }

    public void checkGroupDeviceEmpty() {
        devGroupPresenter.checkGroupDeviceEmpty();
    }

    public void refreshGroupAndPadCount() {
        devGroupPresenter.refreshGroupAndPadCount();
    }

    /**
     * 判断云机列表是否是图片已读模式
     *
     * @return 布尔值
     */
    public boolean isPadListShowReviewModel() {
        // When nothing is stored, the value defaults to "review_model", so an unset preference
        // counts as review mode. A stored non-String value would make this cast throw
        // ClassCastException.
        String viewMode = (String) CCSPUtil.get(this, "dev_list_view_model", "review_model");
        if ("review_model".equals(viewMode)) return true;
        else return false;
    }

    /**
     * The main screen has no festival tab icons to fetch; custom icons arrive through setCustomIcon.
     */
    @Override
    public void getFestivalIconInfo() {
    }

    /** The main screen shows no renew button. */
    @Override
    public void showOrHideRenewalBtn(boolean show, PadBean padBean, boolean canRenew, boolean canManage) {
    }

    /** The main screen shows no manage button. */
    @Override
    public void setManageBtnCloseState(boolean isCloseManageView) {
    }

    @Override
    public void jump2Service() {
        GlobalJumpUtil.launchCustomService(this);
    }

    /**
     * The grid-mode label stands for the pads: hidden while the account has none.
     */
    @Override
    public void showOrHidePadFiller(boolean show) {
        if (isPadListShowReviewModel()) {
            tvPadGridMode.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
