package com.brivitor.appcloud.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.appcloud.R;
import com.brivitor.appcloud.biz.splash.hotfix.HotfixPresenter;
import com.brivitor.appcloud.biz.login.model.SplashWelcomePresenter;
import com.brivitor.appcloud.biz.splash.report.StartupReporter;
import com.brivitor.appcloud.helper.splash.SplashAdManager;
import com.brivitor.basic.AppBuildConfig;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.NetworkInitor;
import com.brivitor.basic.global.BriviTorURL;
import com.brivitor.basic.helper.BuriedPointUtils;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseLifeCycleActivity;
import com.brivitor.bizlibrary.widget.UIUtils;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.DisplayUtil;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;

import java.util.Arrays;
import java.util.List;

/**
 * Splash screen. It runs auto-login and ads, then moves to login or main through delayed handler
 * messages.
 */
public class SplashActivity extends BaseLifeCycleActivity implements BaseOuterHandler.IMsgCallback {
    /**
     * These message codes are handled in handleMessage. Each one launches its target screen and
     * then finishes the splash.
     */
    public static final int MESSAGE_COMPLETE_TO_LOGIN = 1001;
    public static final int MESSAGE_COMPLETE_TO_MAIN = 1002;
    @BindView(R.id.splash_image)
    public SimpleDraweeView adView;
    @BindView(R.id.rl_tx_splash_ad)
    public FrameLayout adsContainer;
    @BindView(R.id.default_splash_bar)
    public ImageView defaultSplashBar;
    @BindView(R.id.skip_ad)
    public TextView skipAdView;
    @BindView(R.id.splash_guide)
    public ViewPager viewPage;
    @BindView(R.id.dot_contain)
    public LinearLayout dotContain;
    @BindView(R.id.fl_private_agreement)
    public FrameLayout flPrivateAgreement;
    private SplashAdManager adManager;
    private boolean sameVersion;
    private SplashWelcomePresenter welcomePresenter = new SplashWelcomePresenter();
    private HotfixPresenter hotfixPresenter = new HotfixPresenter();
    private BaseOuterHandler<SplashActivity> handler = new BaseOuterHandler<>(this);

    @Override
    protected List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(welcomePresenter, hotfixPresenter);
    }

    @Override
    protected boolean useCustomLayout() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        // When this activity is not the root of its task, it finishes and returns 0 instead of a
        // layout. onCreate repeats the same check.
        if (!isTaskRoot()) {
            finish();
            return 0;
        }
        return R.layout.app_activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Rlog.e("adView", "onCreate time:" + System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        // A finishing non-root instance skips init, so adManager stays null. The null checks in
        // onResume, onDestroy and the jump methods depend on this.
        if (!isTaskRoot()) {
            return;
        }
        reportStartInfo();
        init();
        // The "dialogNO_WIFI" flag is reset to false on every launch.
        CCSPUtil.put(this, "dialogNO_WIFI", false);
        Rlog.e("adView", "onCreate time:" + System.currentTimeMillis());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Rlog.d("StartApp", "onStart");
    }

    @Override
    protected void onResume() {
        Rlog.d("StartApp", "onResume");
        super.onResume();
        if (adManager != null) {
            BuriedPointUtils.getInstance().putActivity(this, adManager.isAdShowing());
            adManager.resumeAd();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Rlog.d("StartApp", "onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Rlog.d("StartApp", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.releaseAd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽启动页返回
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_COMPLETE_TO_LOGIN:
                GlobalJumpUtil.launchLogin(mContext);
                finish();
                break;
            case MESSAGE_COMPLETE_TO_MAIN:
                GlobalJumpUtil.launchMain(mContext);
                finish();
                break;
            default:
                break;
        }
    }

    public void init() {
        // The version check runs first, so sameVersion is set and the hotfix reset is done before
        // the ads and auto-login start.
        checkVersion();
        adManager = new SplashAdManager(this);
        adManager.prepare();
        adManager.showAd(this, adsContainer);
        welcomePresenter.startAutoLogin();
        // The clipboard flag is switched off only below Android 10 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //禁用剪切板
            disableClipboardService();
        }
    }

    private void checkVersion() {
        String oldVersionName = (String) CCSPUtil.get(mContext, "versionName", "");
        // The build version is compared with the value MainActivity.saveVersionName stores. With
        // "" stored, or for example "1.2" stored while the build is "1.3", the base URL goes back
        // to BriviTorURL.HOST and the hotfix is reset.
        sameVersion = AppBuildConfig.VERSION_NAME.equals(oldVersionName);
        if (!sameVersion) {
            NetworkInitor.setBaseUrl(mContext, BriviTorURL.HOST);
            hotfixPresenter.resetHotfix();
        }
    }

    public boolean isSameVersion() {
        return sameVersion;
    }

    public void checkHotfix() {
        hotfixPresenter.applyHotfix();
    }

    public void getGeographical(String locality, String longi, String lati) {
        JSONObject geographica = new JSONObject();
        geographica.put("locality", locality);
        geographica.put("longitude", longi);
        geographica.put("latitude", lati);
        StatisticsHelper.statisticsStatInfo("Geographical", geographica);
    }

    private void reportStartInfo() {
        JSONObject brand = new JSONObject();
        brand.put("brand", Build.BRAND);
        brand.put("model", Build.MODEL);
        brand.put("romVersion", Build.VERSION.RELEASE);
        // The resolution is written as "widthxheight", for example "1080x2340". The height comes
        // from the helper that counts the virtual-key bar.
        brand.put("clientResolution", String.format("%sx%s", DisplayUtil.getScreenWidth(SingletonHolder.APPLICATION), UIUtils.getScreenHeightWithVirtualKeyboard(SingletonHolder.APPLICATION)));
        StatisticsHelper.statisticsStatInfo("startApp", brand);
        new StartupReporter().report(this);
    }

    public void jump2Main() {
        Rlog.d("SplashLogic", "jump2Main  completeAutoLogin:" + welcomePresenter.isCompleteAutoLogin());
        // This does nothing until auto-login has completed.
        if (!welcomePresenter.isCompleteAutoLogin()) {
            return;
        }
        // The flag is set to true only for a logged-in user and is never cleared here. jump2Login
        // is what sets it to false.
        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            CCSharedData.setDeviceData("pad_fragment_login", true);
        }

        if (adManager != null) {
            adManager.onJumpToMain();
            // A delayed message is sent only while an ad is showing, and it launches main 500 ms
            // later. Otherwise this method sends no message.
            if (adManager.isAdShowing()) {
                Rlog.d("SplashLogic", "SplashActivity_jump2Main");
                handler.sendEmptyMessageDelayed(MESSAGE_COMPLETE_TO_MAIN, 500);
            }
        }
    }

    public void jump2Login() {

        // The flag is cleared before the auto-login check, so it ends up false even when the
        // method returns early.
        CCSharedData.setDeviceData("pad_fragment_login", false);
        if (!welcomePresenter.isCompleteAutoLogin()) {
            return;
        }
        if (adManager != null) {
            adManager.onJumpToLogin();
            if (adManager.isAdShowing()) {
                Rlog.d("SplashLogic", "SplashActivity_jump2Login");
                handler.sendEmptyMessageDelayed(MESSAGE_COMPLETE_TO_LOGIN, 500);
            }
        }

    }

    private void disableClipboardService() {
        CCSharedData.setDeviceData("start_clipboard_service", false);
        Rlog.d("ClipboardService", "startClipboardService");
    }
}
