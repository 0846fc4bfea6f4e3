/*
 * Bundles one touch input so it can be posted as a message object; the handlers pass its six
 * fields, in order, to OnTouchEvent on each data source.
 */
package com.brivitor.device.biz.play.group_control.group_control_thread;

import android.view.MotionEvent;

/**
 * description: 触控事件
 */
public class TouchEvent {
    final int action;
    final int pointerCount;
    final int[] pointerIds;
    final int[] pointerPositions;
    final float[] pointerPressures;
    final MotionEvent motionEvent;

    /**
     * The arrays and the MotionEvent are stored by reference, not copied, so later changes by the
     * caller are visible when the message is handled.
     */
    public TouchEvent(int action, int pointerCount, int[] pointerIds, int[] pointerPositions, float[] pointerPressures, MotionEvent motionEvent) {
        this.action = action;
        this.pointerCount = pointerCount;
        this.pointerIds = pointerIds;
        this.pointerPositions = pointerPositions;
        this.pointerPressures = pointerPressures;
        this.motionEvent = motionEvent;
    }
}
