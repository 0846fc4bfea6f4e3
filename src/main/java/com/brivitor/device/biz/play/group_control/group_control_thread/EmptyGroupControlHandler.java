/*
 * Accepts every group-control message and discards it, because each callback, including onStart
 * and onStop, has an empty body. GroupControlThread installs it when there are no devices, so the
 * looper still runs and callers still get a handler.
 */
package com.brivitor.device.biz.play.group_control.group_control_thread;

/**
 * description: 空控制
 */
public class EmptyGroupControlHandler extends GroupControlHandler {
    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onTouch(TouchEvent event) {

    }

    @Override
    protected void onAccelerometer(AccelerometerEvent event) {

    }

    @Override
    protected void onKeyBack() {

    }

    @Override
    protected void onKeyHome() {

    }

    @Override
    protected void onKeyTask() {

    }

    @Override
    protected void onVolumeDown() {

    }

    @Override
    protected void onClipboardText(String text) {

    }

    @Override
    protected void onVolumeUp() {

    }
}
