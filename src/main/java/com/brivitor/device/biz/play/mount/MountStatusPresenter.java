/*
 * Drives the loading phase before a cloud pad's screen is shown, using the mount state in the host
 * SwPlayFragment's data holder, where null or 2 counts as mounted. checkMountState either hides
 * the loading view or starts a countdown that shows the remaining seconds and polls
 * MountStatusModel every third tick. Replies come back through onMountStatusResult, onMountFailed
 * and onSessionInvalid. Status 2 marks the holder mounted, stops the timer and calls
 * handleMountSuccess. Status -10, a reported failure or an expired countdown shows an error toast
 * and finishes the host. It also greys out or restores the navigation and volume controls.
 */
package com.brivitor.device.biz.play.mount;

import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.R;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

/**
 * <p> Description: 获取挂载状态<p>
 */
public class MountStatusPresenter extends BaseFragBizPresenter {
    /**
     * Countdown started by checkMountState. It is cancelled on success, failure and destroy so its
     * ticks stop polling.
     */
    private LoadingCountDownTimer loadingTimer;

    @Override
    protected BaseFragBizModel getBizModel() {
        return createModel();
    }

    protected MountStatusModel createModel() {
        return new MountStatusModel();
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onTick and onFinish from touching the host or polling after the
        // presenter is torn down.
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the holder's raw mount state with no readiness test applied.
     */
    public Integer getMountState2(){
        return ((SwPlayFragment)mHostFragment).dataHolder().mountState;
    }

    public boolean isMountReady() {
        Integer mountState = ((SwPlayFragment) mHostFragment).getMountState();
        // Null counts as ready, as does 2; any other value, such as 1, means mounting is still
        // pending.
        return mountState == null || mountState == 2;
    }

    public boolean checkMountState() {
        Integer mountState = ((SwPlayFragment) mHostFragment).dataHolder().mountState;
        // Uses the same readiness rule as isMountReady, but reads the holder field directly.
        if(mountState == null || mountState == 2) {

            hideMountLoading();
            return true;
        } else {
            // The timer starts before the loading view appears, so its first tick polls right
            // away.
            startLoadingTimer();

            showMountLoading();
            return false;
        }
    }

    private void showMountLoading() {
        ((SwPlayFragment) mHostFragment).displayLayout.setVisibility(View.GONE);
        ((SwPlayFragment) mHostFragment).mMaskPlay.setVisibility(View.GONE);
        ((SwPlayFragment) mHostFragment).flMountLoading.setVisibility(View.VISIBLE);
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.device_pad_mount_loading))
                .build();
        ((SwPlayFragment) mHostFragment).sdvLoadGifView.setController(draweeController);
    }

    /**
     * Restores the pad display; the mask stays hidden in both states.
     */
    private void hideMountLoading() {
        ((SwPlayFragment) mHostFragment).flMountLoading.setVisibility(View.GONE);
        ((SwPlayFragment) mHostFragment).displayLayout.setVisibility(View.VISIBLE);
        ((SwPlayFragment) mHostFragment).mMaskPlay.setVisibility(View.GONE);
    }

    /**
     * Toggles all four control groups together. Disabling also swaps each icon to its grey
     * variant.
     */
    public void setControlsEnabled(boolean enabled) {
        setRecentTaskEnabled(enabled);
        setHomeEnabled(enabled);
        setBackEnabled(enabled);
        setVoiceEnabled(enabled);
    }


    /**
     * Results are dropped once the host activity is gone or finishing, because the handlers below
     * touch its views and finish it.
     */
    void onMountStatusResult(JSONObject result) {
        if(((SwPlayFragment) mHostFragment).getActivity() == null || ((SwPlayFragment) mHostFragment).getActivity().isFinishing()){
            return;
        }
        // Activity.isDestroyed exists only from API 17, so the extra check is guarded by version.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {//4.2
            if (((SwPlayFragment) mHostFragment).getActivity().isDestroyed()) {
                return;
            }
        }
        if (result != null) {
            if (result.containsKey("resultInfo")) {
                JSONObject resultInfo = result.getJSONObject("resultInfo");
                if (resultInfo != null) {
                    if (resultInfo.containsKey("mountStatus")) {

                        try {
                            // A value that cannot be read as an integer throws into the catch
                            // below and is only printed, leaving the mount state unchanged.
                            Integer mountStatus = resultInfo.getInteger("mountStatus");
                            if(mountStatus == null){
                                return;
                            }
                            // Only 2 and -10 are acted on. Any other status, such as 1, is
                            // ignored, so the timer keeps polling until success or timeout.
                            switch (mountStatus) {
                                case 2:
                                    onMountSuccess();
                                    break;
                                case -10:
                                    // -10 is treated as a server-side failure with the fixed code
                                    // 2106005 and the shorter message.
                                    showConnectFailure(true,"2106005");
                                    break;
                            }

                        }catch (Exception ex){
                            SystemPrintUtil.out(ex.getMessage());
                        }

                    }

                }
            }
        }
    }

    /**
     * Shows the server's message, opens login and finishes the host. Nothing happens if the host
     * activity or the context is missing.
     */
    void onSessionInvalid(String loseMessage) {
        if (((SwPlayFragment) mHostFragment).getActivity() != null && mContext != null) {
            ToastHelper.show(loseMessage);//session过期提示
            GlobalJumpUtil.launchLogin(mContext);
            ((SwPlayFragment) mHostFragment).finishActivity();
        }
    }

    /**
     * Failures from both model error paths end the session with the longer "reconnect or contact
     * support" message.
     */
    void onMountFailed(final String error) {
        if(!LifeCycleChecker.isFragmentSurvival(mHostFragment)){
            return;
        }
        showConnectFailure(false,error);
    }

    private void onMountSuccess() {
        Integer mountState = ((SwPlayFragment) mHostFragment).dataHolder().mountState;
        // This guard makes success happen only once: a repeated success reply, or a pad already
        // counted as mounted, does not call handleMountSuccess again.
        if(mountState == null || mountState == 2){
            return;
        }
        ((SwPlayFragment) mHostFragment).dataHolder().mountState = 2;
        if (loadingTimer != null) {
            loadingTimer.cancel();
        }
        hideMountLoading();
        ((SwPlayFragment) mHostFragment).handleMountSuccess();
    }

    private void setRecentTaskEnabled(boolean enabled) {
        // The flag sets both whether the view is clickable and whether the normal or grey icon is
        // shown; the three helpers below follow the same pattern.
        if (enabled) {
            ((SwPlayFragment) mHostFragment).mLayoutRecentTask.setEnabled(true);
            ((SwPlayFragment) mHostFragment).ivProfessionalChange.setImageResource(R.drawable.device_menu_icon);
        } else {
            ((SwPlayFragment) mHostFragment).mLayoutRecentTask.setEnabled(false);
            ((SwPlayFragment) mHostFragment).ivProfessionalChange.setImageResource(R.drawable.device_menu_icon_gray);
        }
    }

    private void setHomeEnabled(boolean enabled) {
        if (enabled) {
            ((SwPlayFragment) mHostFragment).mProfessionalHome.setEnabled(true);
            ((SwPlayFragment) mHostFragment).ivProfessionalHome.setImageResource(R.drawable.device_home_icon);
        } else {
            ((SwPlayFragment) mHostFragment).mProfessionalHome.setEnabled(false);
            ((SwPlayFragment) mHostFragment).ivProfessionalHome.setImageResource(R.drawable.device_home_icon_gray);
        }
    }

    private void setBackEnabled(boolean enabled) {
        if (enabled) {
            ((SwPlayFragment) mHostFragment).mProfessionalBack.setEnabled(true);
            ((SwPlayFragment) mHostFragment).ivProfessionalBack.setImageResource(R.drawable.device_back_icon);
        } else {
            ((SwPlayFragment) mHostFragment).mProfessionalBack.setEnabled(false);
            ((SwPlayFragment) mHostFragment).ivProfessionalBack.setImageResource(R.drawable.device_back_icon_gray);
        }
    }

    private void setVoiceEnabled(boolean enabled) {
        if (enabled) {
            ((SwPlayFragment) mHostFragment).mIvAddVoice.setEnabled(true);
            ((SwPlayFragment) mHostFragment).ivAddVoice.setImageResource(R.drawable.device_icon_voice_add_normal);
            ((SwPlayFragment) mHostFragment).mIvDelVoice.setEnabled(true);
            ((SwPlayFragment) mHostFragment).ivDelVoice.setImageResource(R.drawable.device_icon_voice_del_normal);
        } else {
            ((SwPlayFragment) mHostFragment).mIvAddVoice.setEnabled(false);
            ((SwPlayFragment) mHostFragment).ivAddVoice.setImageResource(R.drawable.device_icon_voice_add_gray);
            ((SwPlayFragment) mHostFragment).mIvDelVoice.setEnabled(false);
            ((SwPlayFragment) mHostFragment).ivDelVoice.setImageResource(R.drawable.device_icon_voice_del_gray);
        }
    }

    private void startLoadingTimer() {
        long loadingTime = ((SwPlayFragment) mHostFragment).dataHolder().loadingTime;
        // The cast binds before the division, so 30000 ms shows "\n30s" after the connecting text.
        String timerStr = mContext.getResources().getString(R.string.device_connecting_cloud_pad) + "\n" + (int) loadingTime / 1000 + "s";
        ((SwPlayFragment) mHostFragment).tvLoadingTime.setText(timerStr);
        // Counts down loadingTime milliseconds in one-second ticks.
        loadingTimer = new LoadingCountDownTimer(loadingTime, 1000);
        loadingTimer.start();
    }


    private class LoadingCountDownTimer extends CountDownTimer {
        /**
         * Starts at 0, so tick 0 polls immediately, then ticks 3, 6 and so on.
         */
        private int tickCount = 0;

        LoadingCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reached only if neither success nor failure cancelled the timer. It reports timeout
            // code 2106004 and finishes the host.
            if (!isHostSurvival()) {
                return;
            }
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {//4.2
                if (((SwPlayFragment) mHostFragment).getActivity().isDestroyed()) {
                    return;
                }
            }
            ToastHelper.show("连接云手机失败，请重连或联系客服。错误码:2106004",((SwPlayFragment) mHostFragment).getDirection());
            ((SwPlayFragment) mHostFragment).finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (!isHostSurvival()) {
                return;
            }
            if (((SwPlayFragment) mHostFragment).tvLoadingTime != null) {
                // Whole seconds left are shown; for example, 27400 ms left shows 27s.
                String timerStr = mContext.getResources().getString(R.string.device_connecting_cloud_pad) + "\n" + (int) millisUntilFinished / 1000 + "s";
                ((SwPlayFragment) mHostFragment).tvLoadingTime.setText(timerStr);
            }
            // 每3次计时查询一次挂载状态
            if (tickCount % 3 == 0) {
                ((MountStatusModel) mModel).requestMountStatus(((SwPlayFragment) mHostFragment).dataHolder().userPadId);
            }
            // Incremented after the modulo check, so polling happens on ticks 0, 3, 6 and so on.
            tickCount++;
        }
    }

    /**
     * 显示连接失败
     *
     * @param isServer  是否为挂载状态查询返回的失败(mountStatus为-10)
     * @param errorCode 错误码
     */
    private void showConnectFailure(boolean isServer, String errorCode) {
        // Cancelling first stops any further poll and keeps a timeout toast from following this
        // one.
        if (loadingTimer != null) {
            loadingTimer.cancel();
        }
        if (isServer) {
            ToastHelper.show("连接云手机失败，错误码:" + errorCode, ((SwPlayFragment) mHostFragment).getDirection());
        } else {
            ToastHelper.show("连接云手机失败，请重连或联系客服。错误码:" + errorCode, ((SwPlayFragment) mHostFragment).getDirection());
        }
        ((SwPlayFragment) mHostFragment).finish();
    }

}
