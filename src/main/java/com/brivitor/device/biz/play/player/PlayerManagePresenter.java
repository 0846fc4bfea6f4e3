/*
 * Drives the player lifecycle for the play fragment. setupDisplay adds a display view, and
 * connectLine builds a new SWPlayer and SWDataSource, sets login and play parameters for the
 * chosen line and binds player, data source and view. connect then starts playback, markConnected
 * reports the connection to the fragment, and stopPlay releases the player. The flags started,
 * connected, isFirstConnect and isStartingConnect hold state between these steps, and a single
 * PlayEventListener is reused across players, with the PlayStateHandler attached to it on each
 * prepare. Fragment pause and resume are forwarded to the current player.
 */
package com.brivitor.device.biz.play.player;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.biz.play.PlayDataHolder;
import com.brivitor.device.biz.play.PlayHelper;
import com.brivitor.device.helper.RecordPermissionHelper;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.shouzhiyun.play.SWDataSource;
import com.shouzhiyun.play.SWGLDisplay;
import com.shouzhiyun.play.SWPlayInfo;
import com.shouzhiyun.play.SWPlayer;
import com.shouzhiyun.play.SWVideoDisplay;
import com.shouzhiyun.play.SWViewDisplay;

/**
 * 播放控制类.
 *
 */

public class PlayerManagePresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    /**
     * Set by setupDisplay only for decoder types 1 and 2; connectLine aborts and finishes the host
     * while it is null.
     */
    private SWVideoDisplay video;
    /**
     * Replaced on every connectLine and set to null by releasePlayer, hence the null checks before
     * use.
     */
    private SWPlayer player = null;
    private PlayEventListener eventListener = new PlayEventListener();

    /**
     * Set true only after connectLine binds a player; reset by setStarted or by a group control
     * release, and read by restartPlayer to decide whether to reconnect.
     */
    private boolean started = false;
    /**
     * True from markConnected until stopPlay or restartPlayer.
     */
    private boolean connected = false;
    /**
     * While true, stopPlay also notifies the fragment through onStopPlay; only disableFirstConnect
     * clears it.
     */
    private boolean isFirstConnect = true;
    /**
     * Guards connect against a second start and makes stopPlay a no-op unless connect ran since
     * the last stop.
     */
    private boolean isStartingConnect = false;
    private PlayStateHandler playHandler;
    private PlayerControlSender playerControlSender;

    /**
     * Static and only logs, so every presenter instance shares it.
     */
    private static SWPlayer.OnVideoSizeChangedListener surfaceChangeListener =
            new SWPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onRenderedFirstFrame(SWPlayer swPlayer, int width, int height) {
                    Rlog.d("PlayerManagePresenter", "onRenderedFirstFrame, width:" + width + ", height:" + height);
                }

                @Override
                public void onVideoSizeChanged(SWPlayer swPlayer, int width, int height) {
                    Rlog.d("PlayerManagePresenter", "onVideoSizeChanged, width:" + width + ", height:" + height);
                    Rlog.d("PlayerManagePresenter", "onVideoSizeChanged, videoLevel:" + swPlayer.getDataSource().getVideoLevel());
                }
            };
    /**
     * Maps the mPlayQuality index to a video level: index 0 gives 1, index 3 gives 4 and index 4
     * gives 0; an index outside 0 to 4 throws ArrayIndexOutOfBoundsException in applyVideoLevels.
     */
    static final int[] qualityLevelTab = {1, 2, 3, 4, 0};
    private SWDataSource dataSource;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Handler and control sender are created here, so the other lifecycle methods depend on
        // onAttach having run first.
        playHandler = new PlayStateHandler(mHostFragment, this);
        playerControlSender = new PlayerControlSender();
    }

    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View view, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, view, savedInstanceState);
        playHandler.init(mHostFragment.getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != player) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != player) {
            player.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        playHandler.onStop();
        // The host is finished on stop unless RecordPermissionHelper reports that focus was lost.
        if (!RecordPermissionHelper.isFocusLost(mHostFragment.getActivity())) {
            mHostFragment.finish();
        }
    }

    @Override
    public void onDestroy() {
        RecordPermissionHelper.stopAudioRecord();
        RecordPermissionHelper.stopVideoRecord();
        playHandler.onDestroy();
        super.onDestroy();
    }

    /**
     * Adds a fresh display view and has the fragment reinitialise with -1, then reconnects only if
     * playback had been started.
     */
    public void restartPlayer() {
        connected = false;
        setupDisplay();
        mHostFragment.initPlayer(-1);
        if (started) {
            connect();
        }
    }


    public void connectLine(int lineIndex) {
        if (!isHostSurvival()) {
            return;
        }
        if (null == video) {
            ToastHelper.show("播放控件为空，连接失败！");
            PlayHelper.reportPadPlay(mHostFragment.getActivity(), mHostFragment.dataHolder().mPadCode, "3", mHostFragment.dataHolder().mPadGrade, "", "播放控件为空，连接失败！");
            mHostFragment.finish();
            return;
        }

        // The current line index is read before prepareDataSource gives the handler a new player,
        // and is passed both to intLineSwitch and to startConnection.
        int oldLineIndex = getLineIndex();
        prepareDataSource();
        String[] mainIps = mHostFragment.intLineSwitch(oldLineIndex, lineIndex);

        // mainIps holds the line type, the IP and an optional port; line type 2 returns before any
        // connection, leaving started unchanged and the new player unbound.
        int lineType = Integer.parseInt(mainIps[0]);
        if (lineType == 2) {
            return;
        }

        String ip = mainIps[1];
        int port = 0;
        // A null port becomes 0; a non-numeric port or type throws NumberFormatException.
        if (mainIps[2] != null) {
            port = Integer.parseInt(mainIps[2]);
        }
        startConnection(lineType, ip, port, oldLineIndex);

        bindPlayer();

        // Marked only after a complete bind, so restartPlayer reconnects only lines that got this
        // far.
        started = true;
    }

    public void connect() {
        Rlog.d("PlayerManagePresenter", "connect");
        // Repeated calls do nothing until stopPlay resets this flag.
        if (isStartingConnect) {
            return;
        }
        isStartingConnect = true;
        mHostFragment.mLoadingView.setVisibility(View.VISIBLE);
        startPlayback();
        Rlog.d("PlayerManagePresenter", "isFirstConnect:" + isFirstConnect);

        Rlog.d("PlayerManagePresenter", "mPadGrade:" + mHostFragment.dataHolder().mPadGrade);
        
        mHostFragment.setScreenShareStatus();
    }

    public void disableFirstConnect() {
        this.isFirstConnect = false;
    }

    public void markConnected() {
        connected = true;
        PlayEventListener listener = eventListener;
        // isReconnecting is read before it is cleared, so the fragment gets true for a fresh
        // connection and false after an onReconnecting, e.g. onReconnecting(1) followed by this
        // call passes false.
        mHostFragment.onPlayerConnected(listener != null && !listener.isReconnecting());
        if (null != eventListener) {
            eventListener.setReconnecting(false);
        }
        if (mHostFragment.dataHolder().isGroupControl) {
            mHostFragment.startGroupControl();
        }
    }


    /**
     * 结束连接，释放资源.
     * @param isGroupControl 为 true 时不解绑 video 控件
     */
    public void stopPlay(boolean isGroupControl) {
        Rlog.d("PlayerManagePresenter", "---------------stopPlay----------------");
        // Recordings stop on every call, even when connect never ran and the rest is skipped.
        RecordPermissionHelper.stopAudioRecord();
        RecordPermissionHelper.stopVideoRecord();
        if (!isStartingConnect) {
            return;
        }
        isStartingConnect = false;
        connected = false;

        if (isFirstConnect) {
            mHostFragment.onStopPlay();
        }
        releasePlayer(isGroupControl);

    }

    public boolean isScreenSharing(int bSharingType) {
        // False with no player or data source; otherwise true for any nonzero result of
        // screenSharing.
        return null != player
                && (player.getDataSource() != null)
                && 0 != player.getDataSource().screenSharing(bSharingType);
    }

    public void sendPrimaryControl() {
        // Each send method passes the current player, which is null before connectLine or after
        // releasePlayer.
        playerControlSender.sendPrimaryControl(player);
    }

    public void sendSecondaryControl() {
        playerControlSender.sendSecondaryControl(player);
    }

    public void sendTertiaryControl() {
        playerControlSender.sendTertiaryControl(player);
    }

    public void sendQuaternaryControl() {
        playerControlSender.sendQuaternaryControl(player);
    }

    public void sendQuinaryControl() {
        playerControlSender.sendQuinaryControl(player);
    }

    public void sendSenaryControl() {
        playerControlSender.sendSenaryControl(player);
    }

    public void sendControlValue(int controlValue) {
        playerControlSender.sendControlValue(controlValue, player);
    }

    public void sendControlText(String text) {
        playerControlSender.sendControlText(text, player);
    }

    public void refreshPlayState() {
        playHandler.refreshPlayState();
    }

    public void applyVideoMode(int mode) {
        playHandler.applyVideoMode(mode);
    }

    public boolean isPlayerConnected() {
        return connected;
    }

    //region 播放器
    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public int getLineIndex() {
        return playHandler.getLineIndex();
    }

    public SWPlayer getPlayer() {
        return player;
    }
    //endregion

    //region play功能方法
    private void setupDisplay() {
        // -1 is MATCH_PARENT for both width and height, so the view fills displayLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        lp.leftMargin = 0;
        lp.topMargin = 0;

        // Decoder type 1 gives a view display and 2 a GL display; any other value leaves video as
        // it was. Each call adds another view to displayLayout.
        int decoderType = mHostFragment.dataHolder().decoderType;
        if (decoderType == 1) {
            video = new SWViewDisplay(mContext);
            mHostFragment.displayLayout.addView(video, lp);
        } else if (decoderType == 2) {
            video = new SWGLDisplay(mContext);
            mHostFragment.displayLayout.addView(video, lp);
        }
    }

    private void prepareDataSource() {
        // The listener is reset and reattached before the data source is built with it, and the
        // data source is tied to the new player by its id.
        eventListener.setReconnecting(false);
        eventListener.setHandler(playHandler);
        player = SWPlayer.create(null, mHostFragment.dataHolder().decoderType);
        dataSource = new SWDataSource(player.getId(), eventListener);
        playHandler.setPlayer(player);
    }

    private void startConnection(int lineType, String ip, int port, int lineIndex) {

        PlayDataHolder dataHolder = mHostFragment.dataHolder();
        // Type 0 logs in with the IP and port from the line switch; type 1 ignores them and takes
        // IP and port from the control bean entry at lineIndex; any other type sets no login
        // parameters.
        if (lineType == 0) {
            applyLoginParams(ip, port, dataHolder.userId,
                    dataHolder.sessionId, dataHolder.mPadCode, 65793);

        } else if (lineType == 1) {
            ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
            applyLoginParams(controlBean.getControlInfoList().get(lineIndex).getControlIp(),
                    controlBean.getControlInfoList().get(lineIndex).getControlPort(),
                    dataHolder.userId, dataHolder.sessionId, dataHolder.mPadCode, 65793);

        }
        // The pad_voice preference, default false, is inverted, so an unset preference passes true
        // in the soundOff position.
        boolean useH265Decoder = !(boolean) CCSPUtil.get(mContext, "pad_voice", false);
        // By position: height 720, width 1280, encryption mode 20, key length 10, bit rate 4096,
        // frame rate 60, system hardware decoder 1, volume 0, resolution 1, bit depth 0 and
        // business type 1.
        applyPlayParams("", dataHolder.decoderType, 720, 1280, 20, 10, 4096, 60, 1, 0, useH265Decoder, 1, 0, 1);

    }

    private void applyLoginParams(String controlIP, int controlPort, int userId, String sessionId, String androidID, int sdkversion) {
        dataSource.setLoginParams(controlIP, controlPort, userId, sessionId, androidID, sdkversion);
        Rlog.d("playDemo", "ip:" + controlIP + ", port:" + controlPort);
        Rlog.d("playDemo", "userId:" + userId + ", sessionId:" + sessionId + ", padCode:" + androidID);
    }

    private void applyPlayParams(String auth_ticket, int decoderType, int videoHeight, int videoWidth, int encryption_mode, int secretkey_length, int bitRate, int frameRate, int useSysHWDecoder, int volume, boolean soundOff, int resolution, int bitDepth, int businessID) {
        dataSource.setPlayParams(auth_ticket, decoderType, videoHeight, videoWidth, encryption_mode, secretkey_length, bitRate, frameRate, useSysHWDecoder, volume, soundOff, resolution, bitDepth);
        // The business id goes through its own setter, not setPlayParams.
        dataSource.setBusinessType(businessID);
    }

    private void bindPlayer() {
        // Must run after startConnection has configured dataSource; applyVideoLevels comes last
        // because it reads the data source back from the player.
        dataSource.setFixedResolution(true);
        player.setDataSource(dataSource);
        player.setDisplay(video);
        player.setOnVideoSizeChangedListener(surfaceChangeListener);
        // 设置播放
        video.setOrientation(1);
        // 分辨率设置
        applyVideoLevels();
    }

    private void applyVideoLevels() {

        // The four levels differ only in bit rate, 4096 down to 512, and in the ninth argument, 1
        // to 4, the same values qualityLevelTab gives for indexes 0 to 3.
        SWPlayInfo.VideoLevel[] videoLevel = {
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 60, 1, 1, 100, 50),
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 2048, 60, 1, 2, 100, 50),
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 1024, 60, 1, 3, 100, 50),
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 512, 60, 1, 4, 100, 50),
        };

        if (null == player || player.getDataSource() == null) {
            return;
        }
        player.getDataSource().setVideoLevels(videoLevel);
        player.getDataSource().setVideoLevel(qualityLevelTab[mHostFragment.dataHolder().mPlayQuality]);
    }

    private void startPlayback() {
        // Stays -1 without a player, so a missing player is reported as a play error with code -1.
        int connValue = -1;
        if (null != player) {
            connValue = player.start();
        }
        if (0 != connValue) {
            // Any nonzero start result shows the code, reports type "3" with it and finishes the
            // host.
            ToastHelper.show("云手机播放出现错误，再试一次吧。错误码：" + connValue);
            PlayHelper.reportPadPlay(mHostFragment.getActivity(), mHostFragment.dataHolder().mPadCode, "3", mHostFragment.dataHolder().mPadGrade, connValue + "", "play错误");
            mHostFragment.finish();
        } else {
            if (mHostFragment.dataHolder().isGroupControl) {
                // In group control the adapter sends touches to the data source and then to
                // forwardTouch, which relays them to the fragment.
                video.setKeyEventHandler(new PlayKeyEventAdapter(dataSource,
                        (pointerCount, action, x, y, pressed, motionEvent) -> forwardTouch(pointerCount, action, x, y, pressed, motionEvent)));
            }
        }
    }

    private void forwardTouch(int pointerCount, int action, int[] x, int[] y, float[] pressed, MotionEvent motionEvent) {
        mHostFragment.sendGroupTouch(pointerCount, action, x, y, pressed, motionEvent);
    }

    private void releasePlayer(boolean isGroupControl) {
        if (null != player) {
            // The player is always stopped first; a normal release then detaches the display,
            // while a group control release keeps it attached but clears the listener handler,
            // resets started and removes the size listener.
            player.stop();
            Rlog.d("PlayerManagePresenter", "---------------player.stop()----------------");
            if (!isGroupControl) {
                Rlog.d("PlayerManagePresenter", "---------------player.detachDisplay() before----------------");
                player.detachDisplay();
                Rlog.d("PlayerManagePresenter", "---------------player.detachDisplay() after----------------");
            } else {
                if (eventListener != null) {
                    eventListener.clearHandler();
                }
                started = false;
                player.setOnVideoSizeChangedListener(null);
            }
            player.release();
            Rlog.d("PlayerManagePresenter", "---------------player.release()----------------");

            // Both this presenter and the handler drop the player after release, so later calls
            // see null.
            player = null;
            playHandler.setPlayer((SWPlayer) null);
        }
    }
    //endregion

}
