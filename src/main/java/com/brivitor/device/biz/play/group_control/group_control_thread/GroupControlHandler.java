/*
 * Base for the group-control handlers. It decodes Message.what into eight input codes and
 * dispatches each one to an abstract callback, which subclasses implement for zero, one or many
 * devices. Messages are handled on the looper the handler was built on. handleMessage stamps
 * lastMessageTime first, so subclasses can log how long their forwarding took. onStart and onStop
 * are not reached by messages; GroupControlThread calls them directly before and after the loop.
 */
package com.brivitor.device.biz.play.group_control.group_control_thread;

import android.os.Handler;
import android.os.Message;

/**
 * description: 群控handler
 */
public abstract class GroupControlHandler extends Handler {

    final int primaryId = 1;
    final int secondaryId = 2;

    /*** 触摸事件码*/
    public static final int MESSAGE_GROUP_EVENT_TOUCH = 0;
    /*** 键盘事件码*/
    public static final int MESSAGE_GROUP_KEY_BACK = 1;
    /*** 键盘事件码*/
    public static final int MESSAGE_GROUP_KEY_HOME = 2;
    /*** 键盘事件码*/
    public static final int MESSAGE_GROUP_KEY_TASK = 3;
    /*** 重力操控事件码*/
    public static final int MESSAGE_GROUP_INPUT_ACCELEROMETER = 4;
    /*** 剪贴板码*/
    public static final int MESSAGE_GROUP_CLIPBOARD_TEXT = 5;
    /*** 调高声音码*/
    public static final int MESSAGE_GROUP_VOLUME_UP = 6;
    /*** 调低声音码*/
    public static final int MESSAGE_GROUP_VOLUME_DOWN = 7;

    /**
     * Wall-clock milliseconds at the start of the latest dispatch; zero until the first message.
     */
    long lastMessageTime = 0;

    @Override
    public void handleMessage(Message msg) {

        this.lastMessageTime = System.currentTimeMillis();

        // msg.obj is cast according to the code. Senders must pair the touch code with a
        // TouchEvent, the accelerometer code with an AccelerometerEvent and the clipboard code
        // with a String, or the cast throws ClassCastException.
        switch (msg.what) {
            case MESSAGE_GROUP_EVENT_TOUCH:
                onTouch((TouchEvent) msg.obj);
                break;
            case MESSAGE_GROUP_KEY_BACK:
                onKeyBack();
                break;
            case MESSAGE_GROUP_KEY_HOME:
                onKeyHome();
                break;
            case MESSAGE_GROUP_KEY_TASK:
                onKeyTask();
                break;
            case MESSAGE_GROUP_INPUT_ACCELEROMETER:
                onAccelerometer((AccelerometerEvent) msg.obj);
                break;
            case MESSAGE_GROUP_CLIPBOARD_TEXT:
                onClipboardText((String) msg.obj);
                break;
            case MESSAGE_GROUP_VOLUME_UP:
                onVolumeUp();
                break;
            case MESSAGE_GROUP_VOLUME_DOWN:
                onVolumeDown();
                break;
            // Unknown codes are ignored, although lastMessageTime was still updated above.
            default:
                break;
        }
    }

    //如何处理这些事件交给具体子类去实现
    protected abstract void onStart();

    protected abstract void onStop();

    //群控触屏
    protected abstract void onTouch(TouchEvent event);

    //群控重力
    protected abstract void onAccelerometer(AccelerometerEvent event);

    //群控返回键
    protected abstract void onKeyBack();

    //群控Home键
    protected abstract void onKeyHome();

    //群控任务键
    protected abstract void onKeyTask();

    //群控调低音量
    protected abstract void onVolumeDown();

    //群控剪切板内容
    protected abstract void onClipboardText(String text);

    //群控调高音量
    protected abstract void onVolumeUp();
}
