package com.brivitor.device.biz.play.player;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.brivitor.device.biz.play.PlayHelper;
import com.brivitor.device.biz.play.camera.CameraPresenter;
import com.brivitor.device.helper.RecordPermissionHelper;
import com.brivitor.device.helper.sensor.AccelerometerController;
import com.brivitor.device.helper.sensor.SensorHelper;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.shouzhiyun.play.SWPlayer;

/**
 * Turns the player's events (PlayEventListener) into the play screen's state: connected or
 * failed, delay and fps, watchers, quality, screen sharing, and the pad's requests for the
 * accelerometer (199), the microphone (202) and the back (211) and front (212) cameras. It also
 * sends what the user copies on this phone to the pad's clipboard.
 */
public class PlayStateHandler {

    private static final String ACCELEROMETER = "accelerometer";

    private final SwPlayFragment fragment;
    private final PlayerManagePresenter presenter;
    private Activity activity;
    private SWPlayer player;
    private CameraPresenter cameraPresenter;
    private ClipboardManager clipboardManager;
    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = this::onClipChanged;
    private int lineIndex = 0;
    private int videoMode = 0;

    public PlayStateHandler(SwPlayFragment fragment, PlayerManagePresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    public void init(Activity activity) {
        this.activity = activity;
        cameraPresenter = new CameraPresenter(fragment, presenter);
        cameraPresenter.loadCameraPermission(activity);
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.addPrimaryClipChangedListener(clipListener);
        }
    }

    public void onStop() {
        SensorHelper.getInstance().stop();
    }

    public void onDestroy() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
            clipboardManager = null;
        }
        SensorHelper.getInstance().removeController(ACCELEROMETER);
        cameraPresenter = null;
        activity = null;
    }

    public void setPlayer(SWPlayer player) {
        this.player = player;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    /**
     * A new pad is about to be played: back to the first line, and the camera flags of that pad.
     */
    public void refreshPlayState() {
        lineIndex = 0;
        if (cameraPresenter != null && activity != null) {
            cameraPresenter.resetCameraRequest();
            cameraPresenter.loadCameraPermission(activity);
        }
    }

    /**
     * The quality (0..4) the stream plays in now, as the pad last reported it.
     */
    public void applyVideoMode(int mode) {
        videoMode = mode;
    }

    public void onConnected() {
        if (!alive()) {
            return;
        }
        presenter.markConnected();
    }

    /**
     * A stream that was playing and dropped offers to continue; one that never connected (the pad
     * refused the login or could not be reached) ends the play screen with the failure code.
     */
    public void onDisconnected(int code) {
        if (!alive()) {
            return;
        }
        PlayHelper.reportPlayFailure(fragment.dataHolder().mPadCode, code);
        if (presenter.isPlayerConnected()) {
            fragment.onDisconnectedByNoAction();
            return;
        }
        fragment.onPlayerConnected(false);
        fragment.handleControlFailed(lineIndex);
        ToastHelper.show("连接云手机失败，请重连或联系客服。错误码:" + code, fragment.getDirection());
        fragment.finish();
    }

    public void onPlayInfo(int fps, int delay) {
        if (!alive()) {
            return;
        }
        fragment.setDialogFps(fps);
        fragment.setNetworkSpeed(delay);
    }

    public void onSensorInput199(int state) {
        if (!alive()) {
            return;
        }
        if (state == 1 && player != null) {
            SensorHelper.getInstance().addController(ACCELEROMETER, new AccelerometerController(player, fragment::sendGroupSensor));
            SensorHelper.getInstance().start(activity);
        } else {
            SensorHelper.getInstance().removeController(ACCELEROMETER);
            SensorHelper.getInstance().stop();
        }
    }

    public void onSensorInput202(int state) {
        if (!alive()) {
            return;
        }
        if (state == 1) {
            RecordPermissionHelper.startAudioRecord(activity, fragment, player, fragment.dataHolder().mPadCode);
        } else {
            RecordPermissionHelper.stopAudioRecord();
        }
    }

    public void onSensorInput211(int state) {
        if (alive() && cameraPresenter != null) {
            cameraPresenter.onCameraStateChanged(state, true);
        }
    }

    public void onSensorInput212(int state) {
        if (alive() && cameraPresenter != null) {
            cameraPresenter.onFrontCameraStateChanged(state, true);
        }
    }

    public void onControlUserCount(int count) {
        if (alive()) {
            fragment.updateShareNumber(count);
        }
    }

    public void onControlQueryAuthReq() {
        Rlog.d("PlayStateHandler", "control authorization asked");
    }

    public void onControlAuthChangeNotify(int state) {
        Rlog.d("PlayStateHandler", "control authorization now " + state);
    }

    public void onControlTime(int remainTime) {
        Rlog.d("PlayStateHandler", "rental time left " + remainTime + "s");
    }

    public void onCopyToRemoteRes(int result) {
        Rlog.d("PlayStateHandler", "clipboard copied to the pad: " + result);
    }

    /**
     * The pad reports the video level it streams in; it is shown as the matching quality.
     */
    public void onControlVideo(int videoLevel, int fps) {
        if (!alive()) {
            return;
        }
        for (int quality = 0; quality < PlayerManagePresenter.qualityLevelTab.length; quality++) {
            if (PlayerManagePresenter.qualityLevelTab[quality] == videoLevel) {
                if (quality != videoMode) {
                    applyVideoMode(quality);
                    fragment.toastQualityChanged(quality);
                }
                break;
            }
        }
        fragment.setDialogFps(fps);
    }

    public void onScreenSharing(int sharing) {
        if (alive()) {
            fragment.setShareScreenState(sharing);
        }
    }

    private void onClipChanged() {
        if (!alive() || clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            fragment.sendClipboardText2Sdk(clip.getItemAt(0).getText().toString());
        }
    }

    private boolean alive() {
        return LifeCycleChecker.isFragmentSurvival(fragment);
    }
}
