/*
 * Receives playback events from the streaming SDK and passes each one on to the PlayStateHandler
 * set through setHandler, after logging it. Every callback except onReconnecting returns at once
 * when no handler is attached, so clearHandler silences the listener. The isReconnecting flag is
 * raised by onReconnecting and lowered by onDisconnected or setReconnecting. PlayerManagePresenter
 * reads it when a connection completes to tell a fresh connection from a reconnect. Some callbacks
 * reshape their data before forwarding: play info arrives as JSON, sensor input is dispatched by
 * type code, and the screen sharing video flag becomes an int.
 */
package com.brivitor.device.biz.play.player;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.libcommon.commonutil.Rlog;
import com.shouzhiyun.play.SWDataSourceListener;

/**
 * default 播放事件监听.
 *
 */

public class PlayEventListener extends SWDataSourceListener {
    /**
     * Target for forwarded events; null between clearHandler and the next setHandler, during which
     * events other than reconnect attempts are dropped unlogged.
     */
    private PlayStateHandler handler;
    /**
     * True from the first onReconnecting until onDisconnected runs with a handler attached or
     * setReconnecting(false) is called.
     */
    private boolean isReconnecting = false;

    boolean isReconnecting() {
        return isReconnecting;
    }

    void setReconnecting(boolean isReconnecting) {
        this.isReconnecting = isReconnecting;
    }

    void setHandler(PlayStateHandler handler) {
        this.handler = handler;
    }

    /**
     * After this, every callback except onReconnecting returns before logging or forwarding.
     */
    void clearHandler() {
        this.handler = null;
    }

    /**
     * Raises the flag before any handler check, so reconnect attempts are tracked even while no
     * handler is attached; the count is only logged.
     */
    @Override
    public void onReconnecting(int count) {
        isReconnecting = true;
        Rlog.d("MySWDataSourceListener", "尝试第" + count + "次重连");
    }

    @Override
    public void onConnected() {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "已连接");
        // The field is read once into a local, so the null check and the call below act on the
        // same reference even if clearHandler runs in between.
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        tmpHandler.onConnected();
    }

    @Override
    public void onDisconnected(int code) {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "onDisconnected:" + code);
        // The flag is cleared only past the handler check; with no handler attached it keeps its
        // previous value.
        isReconnecting = false;
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        tmpHandler.onDisconnected(code);
    }

    @Override
    public void onPlayInfo(String message) {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "onPlayInfo:" + message);
        PlayStateHandler tmpHandler = handler;
        if (null == tmpHandler) {
            return;
        }
        // getIntValue yields 0 for a missing key, so {"videoFps":30,"delayTime":45} forwards (30,
        // 45) and {"delayTime":45} forwards (0, 45); when parsing gives null nothing is forwarded.
        JSONObject jsonObject = JSONObject.parseObject(message);
        if (jsonObject != null) {
            int videoQuality = jsonObject.getIntValue("videoFps");
            int delay = jsonObject.getIntValue("delayTime");
            tmpHandler.onPlayInfo(videoQuality, delay);
        }
    }

    @Override
    public void onSensorInput(int inputtype, int state) {
        if (null == handler) {
            return;
        }
        Rlog.d("AudioRecord", "onSensorInput inputtype:" + inputtype + ", state:" + state);
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        // 按传感器类型分发
        if (211 == inputtype) {
            // Only exact matches are dispatched: 211, 212, 202 and 199 each reach their own
            // handler method with the raw state, and any other type is logged and goes no further.
            tmpHandler.onSensorInput211(state);
        } else if (212 == inputtype) {
            tmpHandler.onSensorInput212(state);
        } else if (202 == inputtype) {
            tmpHandler.onSensorInput202(state);
        } else if (199 == inputtype) {
            tmpHandler.onSensorInput199(state);
        }
    }

    @Override
    public void onControlUserCount(int count) {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "onControlUserCount:" + count);
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        tmpHandler.onControlUserCount(count);
    }

    @Override
    public void onControlQueryAuthReq(int reserve) {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "onControlQueryAuthReq:" + reserve);
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        // The reserve argument is only logged; the handler method takes no arguments.
        tmpHandler.onControlQueryAuthReq();
    }

    @Override
    public void onControlAuthChangeNotify(int state) {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "onControlAuthChangeNotify:" + state);
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        tmpHandler.onControlAuthChangeNotify(state);
    }

    @Override
    public void onControlTime(int remainTime) {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "onControlAuthChangeNotify:" + remainTime);
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        tmpHandler.onControlTime(remainTime);
    }

    @Override
    public void onCopyToRemoteRes(int result) {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "onCopyToRemoteRes:" + result);
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        tmpHandler.onCopyToRemoteRes(result);
    }

    @Override
    public void onControlVideo(int videoQuality, int fps) {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "sdk onControlVideo videoQuality = " + videoQuality + "; fps = " + fps);
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        tmpHandler.onControlVideo(videoQuality, fps);
    }

    @Override
    public void onScreenSharing(boolean video, boolean audio) {
        if (null == handler) {
            return;
        }
        Rlog.d("MySWDataSourceListener", "sdk onScreenSharing video = " + video + " audio = " + audio);
        PlayStateHandler tmpHandler = handler;
        if (tmpHandler == null) {
            return;
        }
        // The video flag is sent as 1 or 0, so (true, false) forwards 1; the audio flag is only
        // logged.
        tmpHandler.onScreenSharing(video ? 1 : 0);
    }

}
