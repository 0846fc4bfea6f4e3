/*
 * Stands in as the key event handler of the display during group control, sending key presses to
 * the data source and each touch both to the data source and to a second listener.
 */
package com.brivitor.device.biz.play.player;

import android.view.MotionEvent;

import com.brivitor.device.biz.play.group_control.TouchEventListener;
import com.shouzhiyun.play.SWDataSource;
import com.shouzhiyun.play.SWKeyEvent;

/**
 * 群控时的按键与触摸事件代理.
 *
 */

public class PlayKeyEventAdapter implements SWKeyEvent {

    private SWDataSource dataSource;
    private TouchEventListener groupControlHandler;

    public PlayKeyEventAdapter(SWDataSource dataSource, TouchEventListener groupControlHandler) {
        this.dataSource = dataSource;
        this.groupControlHandler = groupControlHandler;
    }

    @Override
    public void OnKeyDown(int i) {
        dataSource.OnKeyDown(i);
    }

    @Override
    public void OnKeyUp(int i) {
        dataSource.OnKeyUp(i);
    }

    @Override
    public void OnTouchEvent(int pointerCount, int action, int[] x, int[] y,
                             float[] pressed, MotionEvent motionEvent) {
        dataSource.OnTouchEvent(pointerCount, action, x, y, pressed, motionEvent);
        // The data source always receives the touch first; the extra listener is optional and
        // skipped when null.
        if (groupControlHandler != null) {
            groupControlHandler.OnTouchEvent(pointerCount, action, x, y, pressed, motionEvent);
        }
    }

}
