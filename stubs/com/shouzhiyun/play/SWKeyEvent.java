// Stand-in for the player SDK's input handler (com.shouzhiyun.play): a display hands its keys and touches to it.
package com.shouzhiyun.play;

import android.view.MotionEvent;

public interface SWKeyEvent {

    void OnKeyDown(int keyCode);

    void OnKeyUp(int keyCode);

    void OnTouchEvent(int pointerCount, int action, int[] x, int[] y, float[] pressure, MotionEvent event);
}
