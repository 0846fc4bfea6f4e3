package com.brivitor.libcommon.uiutil;

import android.view.View;
import android.widget.TextView;

/**
 * 加载状态：加载中显示loadLayout与提示文字，成功后显示内容，失败时显示提示与刷新按钮
 */
public abstract class LoadingUtils {

    private final View loadLayout;
    private final View contentView;
    private final TextView hintView;
    private final View loadingView;
    private final View refreshView;

    public LoadingUtils(View loadLayout, View contentView, TextView hintView, View loadingView, String text) {
        this(loadLayout, contentView, hintView, loadingView, null, text);
    }

    public LoadingUtils(View loadLayout, View contentView, TextView hintView, View loadingView, View refreshView, String text) {
        this.loadLayout = loadLayout;
        this.contentView = contentView;
        this.hintView = hintView;
        this.loadingView = loadingView;
        this.refreshView = refreshView;
        if (hintView != null && text != null) {
            hintView.setText(text);
        }
    }

    public void starLoad(String text) {
        show(loadLayout, true);
        show(loadingView, true);
        show(refreshView, false);
        if (hintView != null) {
            hintView.setText(text);
        }
    }

    public void successLoad() {
        show(loadLayout, false);
        show(contentView, true);
        onSuccess();
    }

    public void failureLoad(String text) {
        show(loadLayout, true);
        show(loadingView, false);
        show(refreshView, true);
        if (hintView != null) {
            hintView.setText(text);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract void onSuccess();
}
