/*
 * Callback for a touch event that carries the device size, per-pointer actions, ids and positions,
 * and the source MotionEvent.
 */
package com.brivitor.device.biz.play.group_control;

import android.view.MotionEvent;

public interface TouchEventListener {

    /**
     * 触屏回调
     */
    void OnTouchEvent(int deviceWidth, int deviceHeight, int[] actions, int[] pointersId, float[] positions, MotionEvent event);
}
