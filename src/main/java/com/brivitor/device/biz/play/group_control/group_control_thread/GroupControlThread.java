/*
 * Runs a dedicated looper thread that owns the device data sources for group control. run prepares
 * the looper, picks a handler by device count and starts it, then blocks in Looper.loop. Other
 * threads post messages through getHandler. quitLooper ends the loop, after which the same thread
 * stops the handler and drops the devices.
 */
package com.brivitor.device.biz.play.group_control.group_control_thread;

import android.os.Looper;
import android.util.SparseArray;

import com.brivitor.libcommon.commonutil.Rlog;
import com.shouzhiyun.play.SWDataSource;

/**
 * description: 单独的群控线程
 */
public class GroupControlThread extends Thread {

    static final String TAG = "GroupControl";

    private GroupControlHandler handler;

    private SparseArray<SWDataSource> devices;

    public GroupControlThread(SparseArray<SWDataSource> sw) {
        // A null array becomes an empty one, which later selects EmptyGroupControlHandler.
        this.devices = sw == null ? new SparseArray<>() : sw;
    }

    /*** 线程的运行省略tryCatch*/
    @Override
    public void run() {
        // Must come before createHandler, because the handlers use the no-argument Handler
        // constructor, which needs a looper on the current thread.
        Looper.prepare();
        createHandler();
        Rlog.d(TAG, "run:(" + getId() + " " + getName() + ") 开始");
        Looper.loop();
        // Reached only after Looper.loop returns, that is, after quitLooper.
        releaseHandler();
        Rlog.d(TAG, "run:(" + getId() + " " + getName() + ") 线程结束");
    }

    /**
     * Null until run has created the handler, and null again after releaseHandler.
     */
    public GroupControlHandler getHandler() {
        return handler;
    }

    /**
     * Does nothing if called before the handler exists.
     */
    public void quitLooper() {
        if (handler != null) {
            handler.getLooper().quit();
        }
    }

    /***
     * 创建handler并启动
     * 当只有一个设备：使用单设备控制
     * 当有2个设备以上：使用群控控制
     */
    private void createHandler() {
        // Example: one device stored under key 7 gives a SingleGroupControlHandler for key 7,
        // three devices give the array handler, and zero devices give the empty one.
        if (devices.size() == 1) {
            handler = new SingleGroupControlHandler(devices.keyAt(0), devices.valueAt(0));
        } else if (devices.size() > 1) {
            handler = new ArrayGroupControlHandler(devices);
        } else {
            handler = new EmptyGroupControlHandler();
        }
        handler.onStart();
    }

    /***
     * 释放群控线程持有的handler、datasource对象
     */
    private void releaseHandler() {

        if (handler != null) {
            handler.onStop();
            handler = null;
        }

        if (devices != null) {
            // For the array handler, onStop has already cleared this same array.
            devices.clear();
            devices = null;
        }
    }
}
