// Stand-in for the player SDK's connection listener (com.shouzhiyun.play): every callback does nothing until overridden; SWDataSource calls them on the main looper.
package com.shouzhiyun.play;

public class SWDataSourceListener {

    public void onConnected() {
    }

    public void onDisconnected(int code) {
    }

    public void onReconnecting(int count) {
    }

    public void onPlayInfo(String json) {
    }

    public void onSensorInput(int inputType, int state) {
    }

    public void onControlUserCount(int count) {
    }

    public void onControlQueryAuthReq(int reserve) {
    }

    public void onControlAuthChangeNotify(int state) {
    }

    public void onControlTime(int remainTime) {
    }

    public void onCopyToRemoteRes(int result) {
    }

    public void onControlVideo(int videoQuality, int fps) {
    }

    public void onScreenSharing(boolean video, boolean audio) {
    }
}
