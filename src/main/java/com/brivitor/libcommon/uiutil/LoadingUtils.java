package com.brivitor.libcommon.uiutil;

import android.view.View;
import android.widget.TextView;

import com.brivitor.libcommon.uiutil.widget.AVLoadingIndicatorView;

/**
 * 页面加载状态：加载中（转圈和提示），成功（显示内容），失败（提示和刷新按钮）
 */
public class LoadingUtils {

    private final View loadLayout;
    private final View contentView;
    private final TextView hintView;
    private final AVLoadingIndicatorView loadingView;
    private final TextView refreshView;
    private final String loadingText;

    public LoadingUtils(View loadLayout, View contentView, TextView hintView, AVLoadingIndicatorView loadingView, String loadingText) {
        this(loadLayout, contentView, hintView, loadingView, null, loadingText);
    }

    public LoadingUtils(View loadLayout, View contentView, TextView hintView, AVLoadingIndicatorView loadingView,
                        TextView refreshView, String loadingText) {
        this.loadLayout = loadLayout;
        this.contentView = contentView;
        this.hintView = hintView;
        this.loadingView = loadingView;
        this.refreshView = refreshView;
        this.loadingText = loadingText;
    }

    public void starLoad() {
        show(loadLayout, true);
        show(contentView, false);
        show(loadingView, true);
        show(refreshView, false);
        if (hintView != null) {
            hintView.setText(loadingText == null ? "" : loadingText);
        }
    }

    /**
     * Shows the loading state with text instead of the loading text given at construction.
     */
    public void starLoad(String text) {
        starLoad();
        if (hintView != null) {
            hintView.setText(text);
        }
    }

    public void successLoad() {
        show(loadLayout, false);
        show(contentView, true);
        onSuccess();
    }

    public void failureLoad(String msg) {
        show(loadLayout, true);
        show(contentView, false);
        show(loadingView, false);
        show(refreshView, true);
        if (hintView != null) {
            hintView.setText(msg);
        }
    }

    public void onSuccess() {
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
