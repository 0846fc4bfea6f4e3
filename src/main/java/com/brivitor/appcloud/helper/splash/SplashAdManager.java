package com.brivitor.appcloud.helper.splash;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.brivitor.appcloud.activity.SplashActivity;
import com.brivitor.basic.bean.AdvertisementImage;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 启动页广告：取服务端的启动广告图显示在启动页上，可跳过。
 * 广告显示时，页面跳转由启动页延时发出；没有广告时立即跳转。
 */
public class SplashAdManager {

    private final SplashActivity activity;
    private boolean adShowing = false;
    private Disposable adRequest;

    public SplashAdManager(SplashActivity activity) {
        this.activity = activity;
    }

    public void prepare() {
        activity.adView.setVisibility(View.GONE);
        activity.skipAdView.setVisibility(View.GONE);
        activity.skipAdView.setOnClickListener(v -> closeAd());
    }

    public void showAd(SplashActivity act, FrameLayout container) {
        // 没有第三方广告平台，只显示服务端广告图
        container.setVisibility(View.GONE);
        int userId = (int) CCSPUtil.get(act, "userId", 0);
        String token = CCSPUtil.get(act, "access_token", "").toString();
        String sessionId = CCSPUtil.get(act, "session_id", "").toString();
        adRequest = DataManager.instance().getAdvertisingImages("APP_SPLASH", userId, token, sessionId)
                .subscribeWith(new ListObserver<AdvertisementImage>("getAd", AdvertisementImage.class) {
                    @Override
                    public void onSuccess(List<AdvertisementImage> images) {
                        if (images == null || images.isEmpty() || !LifeCycleChecker.isActivitySurvival(activity)) {
                            return;
                        }
                        activity.adView.setImageURI(Uri.parse(images.get(0).getSixPictureUrl()));
                        activity.adView.setVisibility(View.VISIBLE);
                        activity.defaultSplashBar.setVisibility(View.GONE);
                        activity.skipAdView.setVisibility(View.VISIBLE);
                        adShowing = true;
                    }

                    @Override
                    public void onErrorCode(String errorCode) {
                    }

                    @Override
                    protected void onLoginOut(String errorCode) {
                    }
                });
    }

    public void resumeAd() {
        activity.skipAdView.setVisibility(adShowing ? View.VISIBLE : View.GONE);
    }

    public void releaseAd() {
        adShowing = false;
        if (adRequest != null) {
            adRequest.dispose();
        }
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    public void onJumpToMain() {
        if (!adShowing) {
            jump(SplashActivity.MESSAGE_COMPLETE_TO_MAIN);
        }
    }

    public void onJumpToLogin() {
        if (!adShowing) {
            jump(SplashActivity.MESSAGE_COMPLETE_TO_LOGIN);
        }
    }

    private void closeAd() {
        adShowing = false;
        activity.adView.setVisibility(View.GONE);
        activity.skipAdView.setVisibility(View.GONE);
        activity.defaultSplashBar.setVisibility(View.VISIBLE);
    }

    private void jump(int what) {
        Message message = Message.obtain();
        message.what = what;
        activity.handleMessage(message);
    }
}
