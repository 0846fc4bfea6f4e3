// Stand-in for the player SDK's video display (com.shouzhiyun.play): a plain view that shows which pad it plays and hands keys and touches on to the input handler or the player's data source.
package com.shouzhiyun.play;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

public class SWVideoDisplay extends TextView {

    private SWKeyEvent keyEventHandler;
    SWPlayer player;

    public SWVideoDisplay(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The stand-in draws no video, so there is nothing to turn. */
    public void setOrientation(int orientation) {
    }

    public void setKeyEventHandler(SWKeyEvent keyEventHandler) {
        this.keyEventHandler = keyEventHandler;
    }

    /** Shows the stream the player is connected to, or nothing. */
    void showStream(String description) {
        setText(description);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SWKeyEvent target = input();
        if (target == null) {
            return super.onTouchEvent(event);
        }
        int count = event.getPointerCount();
        int[] x = new int[count];
        int[] y = new int[count];
        float[] pressure = new float[count];
        for (int i = 0; i < count; i++) {
            x[i] = (int) event.getX(i);
            y[i] = (int) event.getY(i);
            pressure[i] = event.getPressure(i);
        }
        target.OnTouchEvent(count, event.getActionMasked(), x, y, pressure, event);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SWKeyEvent target = input();
        if (target == null) {
            return super.onKeyDown(keyCode, event);
        }
        target.OnKeyDown(keyCode);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        SWKeyEvent target = input();
        if (target == null) {
            return super.onKeyUp(keyCode, event);
        }
        target.OnKeyUp(keyCode);
        return true;
    }

    /** The handler set by the app, else the data source of the player this display is attached to. */
    private SWKeyEvent input() {
        if (keyEventHandler != null) {
            return keyEventHandler;
        }
        final SWDataSource source = player != null ? player.getDataSource() : null;
        if (source == null) {
            return null;
        }
        return new SWKeyEvent() {
            @Override
            public void OnKeyDown(int keyCode) {
                source.OnKeyDown(keyCode);
            }

            @Override
            public void OnKeyUp(int keyCode) {
                source.OnKeyUp(keyCode);
            }

            @Override
            public void OnTouchEvent(int pointerCount, int action, int[] x, int[] y, float[] pressure, MotionEvent event) {
                source.OnTouchEvent(pointerCount, action, x, y, pressure, event);
            }
        };
    }
}
