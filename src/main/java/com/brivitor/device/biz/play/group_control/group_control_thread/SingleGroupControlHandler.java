/*
 * Forwards each dispatched input to exactly one data source, mirroring the array handler without a
 * loop. GroupControlThread builds it on its looper thread when it holds a single device. The
 * device's key is passed in but used only in logs. onStart starts the source, and onStop stops,
 * releases and nulls it, after which handleMessage drops all further messages.
 */
package com.brivitor.device.biz.play.group_control.group_control_thread;

import android.os.Looper;
import android.os.Message;

import com.brivitor.libcommon.commonutil.Rlog;
import com.shouzhiyun.play.SWDataSource;

/**
 * description: 单设备控制
 */
public class SingleGroupControlHandler extends GroupControlHandler {

    /*** 数据源*/
    private SWDataSource dataSource;
    /*** 当前控制的设备*/
    private int deviceKey;

    /**
     * Must run on a thread with a prepared looper, since the no-argument Handler constructor binds
     * to that looper.
     */
    SingleGroupControlHandler(int key, SWDataSource sw) {
        this.deviceKey = key;
        this.dataSource = sw;

        Rlog.d(GroupControlThread.TAG, "SingleGroupControlHandler");
        Rlog.d(GroupControlThread.TAG, "所在线程：" + getLooper().toString() + ",是否主线程：" + (getLooper() == Looper.getMainLooper()));
    }

    @Override
    public void handleMessage(Message msg) {
        // Null only after onStop, so messages still queued after shutdown are discarded here
        // instead of reaching a released source.
        if (dataSource == null) {
            return;
        }
        super.handleMessage(msg);
    }

    @Override
    protected void onAccelerometer(AccelerometerEvent event) {

        dataSource.sendInputAccelerometer(event.x, event.y, event.z);
        // Measures the time since the base class stamped lastMessageTime for this message.
        Rlog.d(GroupControlThread.TAG, "重力感应 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onTouch(TouchEvent event) {

        dataSource.OnTouchEvent(event.action, event.pointerCount, event.pointerIds, event.pointerPositions, event.pointerPressures, event.motionEvent);
        Rlog.d(GroupControlThread.TAG, "屏幕触控 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onKeyBack() {

        dataSource.sendKeyEvent(3, 158);
        Rlog.d(GroupControlThread.TAG, "返回键 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onKeyHome() {

        dataSource.sendKeyEvent(3, 172);
        Rlog.d(GroupControlThread.TAG, "Home键 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onKeyTask() {

        dataSource.sendKeyEvent(3, 122);
        Rlog.d(GroupControlThread.TAG, "任务键 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onClipboardText(String text) {
        // Sends the text with a trailing NUL, encoded with the platform default charset; "hi"
        // becomes three bytes.
        dataSource.copyToRemote((text + "\0").getBytes());
        Rlog.d(GroupControlThread.TAG, "剪贴板 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onVolumeUp() {
        dataSource.sendKeyEvent(3, 115);
        Rlog.d(GroupControlThread.TAG, "调高音量 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onVolumeDown() {
        dataSource.sendKeyEvent(3, 114);
        Rlog.d(GroupControlThread.TAG, "降低音量 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onStart() {
        Rlog.d(GroupControlThread.TAG, "开启群控设备：" + deviceKey);
        dataSource.start();
    }

    @Override
    protected void onStop() {
        // Stop comes before release, and nulling the field lets the handleMessage guard block
        // later input.
        dataSource.stop();
        dataSource.release();
        dataSource = null;
        Rlog.d(GroupControlThread.TAG, "关闭群控设备：" + deviceKey);
    }
}
