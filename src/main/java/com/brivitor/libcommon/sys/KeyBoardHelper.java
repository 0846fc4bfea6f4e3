package com.brivitor.libcommon.sys;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出与收起：比较界面可见区域与屏幕高度
 */
public class KeyBoardHelper {

    public interface OnKeyBoardStatusChangeListener {
        void onKeyBoardPop(int keyBoardHeight);

        void onKeyBoardClose(int oldKeyBoardHeight);
    }

    private final Activity activity;
    private OnKeyBoardStatusChangeListener listener;
    private int keyBoardHeight = 0;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View decor = activity.getWindow().getDecorView();
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int rootHeight = decor.getRootView().getHeight();
            int height = rootHeight - visible.bottom;
            // what is left below the visible frame without a keyboard is the navigation bar
            if (height <= rootHeight / 4) {
                height = 0;
            }
            if (height > 0 && height != keyBoardHeight) {
                keyBoardHeight = height;
                if (listener != null) {
                    listener.onKeyBoardPop(height);
                }
            } else if (height <= 0 && keyBoardHeight > 0) {
                int old = keyBoardHeight;
                keyBoardHeight = 0;
                if (listener != null) {
                    listener.onKeyBoardClose(old);
                }
            }
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onDestory() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.listener = listener;
    }
}
