/*
 * Forwards every dispatched input to all devices in a SparseArray, looping by index over valueAt.
 * GroupControlThread builds it on its own looper thread when it holds two or more devices. The
 * base class decodes each message and calls one of the on* methods here. Each of those repeats the
 * same call on every data source and logs the time elapsed since dispatch. onStart starts all
 * sources, and onStop stops and releases them, then clears the array it shares with the thread.
 */
package com.brivitor.device.biz.play.group_control.group_control_thread;

import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.brivitor.libcommon.commonutil.Rlog;
import com.shouzhiyun.play.SWDataSource;

/**
 * description: 多设备群控
 */
public class ArrayGroupControlHandler extends GroupControlHandler {

    /*** 数据源对象数组*/
    private final SparseArray<SWDataSource> devices;

    /**
     * Captured once at construction, so every loop below iterates over the size the array had
     * then.
     */
    private final int deviceCount;

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so this must be
     * built after Looper.prepare on the group-control thread; the log reports which looper that
     * was.
     */
    ArrayGroupControlHandler(SparseArray<SWDataSource> sw) {
        this.devices = sw;
        this.deviceCount = devices.size();

        Rlog.d(GroupControlThread.TAG, "ArrayGroupControlHandler");
        Rlog.d(GroupControlThread.TAG, "所在线程：" + getLooper().toString() + ",是否主线程：" + (getLooper() == Looper.getMainLooper()));
    }

    @Override
    public void handleMessage(Message msg) {
        // Returns before the base dispatch, so lastMessageTime is not updated for this message
        // either.
        if (devices == null) {
            return;
        }
        super.handleMessage(msg);
    }

    @Override
    protected void onAccelerometer(AccelerometerEvent event) {
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            dataSource.sendInputAccelerometer(event.x, event.y, event.z);
        }
        // lastMessageTime is set just before dispatch, so this logs how long forwarding to all
        // devices took.
        Rlog.d(GroupControlThread.TAG, "重力感应 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onTouch(TouchEvent event) {
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            dataSource.OnTouchEvent(event.action, event.pointerCount, event.pointerIds, event.pointerPositions, event.pointerPressures, event.motionEvent);
        }
        Rlog.d(GroupControlThread.TAG, "屏幕触控 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    //返回键
    @Override
    protected void onKeyBack() {
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            dataSource.sendKeyEvent(3, 158);
        }
        Rlog.d(GroupControlThread.TAG, "返回键 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    //home键
    @Override
    protected void onKeyHome() {
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            dataSource.sendKeyEvent(3, 172);
        }
        Rlog.d(GroupControlThread.TAG, "Home键 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    //任务键
    @Override
    protected void onKeyTask() {
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            dataSource.sendKeyEvent(3, 122);
        }
        Rlog.d(GroupControlThread.TAG, "任务键 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    //剪贴板
    @Override
    protected void onClipboardText(String text) {
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            // Appends a NUL character before encoding with the platform default charset, so "ab"
            // becomes three bytes, the last one zero.
            dataSource.copyToRemote((text + "\0").getBytes());
        }
        Rlog.d(GroupControlThread.TAG, "剪贴板 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    //音量+
    @Override
    protected void onVolumeUp() {
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            dataSource.sendKeyEvent(3, 115);
        }
        Rlog.d(GroupControlThread.TAG, "调高音量 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    //音量-
    @Override
    protected void onVolumeDown() {
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            dataSource.sendKeyEvent(3, 114);
        }
        Rlog.d(GroupControlThread.TAG, "降低音量 time=" + (System.currentTimeMillis() - lastMessageTime) + "ms");
    }

    @Override
    protected void onStart() {
        // Starts each source in index order; the key is used only in the log.
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            Rlog.d(GroupControlThread.TAG, "开启群控设备：" + devices.keyAt(i));
            dataSource.start();
        }
    }

    @Override
    protected void onStop() {
        for (int i = 0; i < deviceCount; i++) {
            SWDataSource dataSource = devices.valueAt(i);
            // Each source is stopped before it is released.
            dataSource.stop();
            dataSource.release();
            Rlog.d(GroupControlThread.TAG, "关闭群控设备：" + devices.keyAt(i));
        }
        // Clearing here also empties the array GroupControlThread holds, since both fields refer
        // to the same object.
        devices.clear();
    }
}
