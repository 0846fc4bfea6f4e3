package com.brivitor.webview.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.webview.R;
import com.brivitor.webview.util.BaseWebViewClient;

/**
 * A fragment showing one web page (getConsultUrl) in R.id.web_view inside R.id.web_frame_layout,
 * with getJsObject() reachable from the page's scripts as window.android. A page that takes longer
 * than LOAD_TIMEOUT between timerStart and timerCancel is replaced by the local no-network page.
 */
public abstract class WebFragment extends BaseMvpFragment<AbsPresenter> {

    public static final String JS_NAME = "android";
    private static final long LOAD_TIMEOUT = 20 * 1000L;
    private static final String NO_WIFI_PAGE = "file:///android_asset/no_data/tsy_no_wifi.html";

    protected WebView webView;
    protected FrameLayout frameLayout;
    /**
     * true while one of the local pages under assets/no_data is shown instead of the page asked for
     */
    protected boolean isLoadingLoaclHtml = false;
    /**
     * the page's function to hand the picked photo to (JsBridge.callPhoto)
     */
    protected String mJsFunction;

    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (webView != null) {
                isLoadingLoaclHtml = true;
                webView.stopLoading();
                webView.loadUrl(NO_WIFI_PAGE);
            }
        }
    };

    protected abstract int getLayoutId();

    protected abstract BaseWebViewClient createWebViewClient();

    protected abstract Object getJsObject();

    protected abstract void onWebReady();

    protected abstract String getConsultUrl();

    /**
     * @return true when the back key was used up by the page
     */
    public abstract boolean handleBackPressed();

    @Override
    protected int getContentLayoutId() {
        return getLayoutId();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void inflateView(View view) {
        frameLayout = view.findViewById(R.id.web_frame_layout);
        webView = view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(createWebViewClient());
        webView.addJavascriptInterface(getJsObject(), JS_NAME);
        webView.loadUrl(getConsultUrl());
        onWebReady();
    }

    public WebView getWebView() {
        return webView;
    }

    public void timerStart() {
        timerHandler.postDelayed(timeout, LOAD_TIMEOUT);
    }

    public void timerCancel() {
        timerHandler.removeCallbacks(timeout);
    }

    /**
     * Hands the photo picked for the page (JsBridge.callPhoto) to the page's function.
     */
    public void onPhotoPicked(String uri) {
        if (webView != null && mJsFunction != null) {
            webView.loadUrl("javascript:" + mJsFunction + "('" + uri + "')");
        }
    }

    /**
     * mqqwpa:// links open the QQ app.
     */
    public void onOpenQQ(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastHelper.show("请先安装QQ");
        }
    }

    @Override
    public void onDestroyView() {
        timerCancel();
        super.onDestroyView();
    }
}
