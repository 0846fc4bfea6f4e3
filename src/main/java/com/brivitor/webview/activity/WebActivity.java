package com.brivitor.webview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivitor.basic.global.BriviTorURL;
import com.brivitor.bizlibrary.uibase.activity.BaseActivity;
import com.brivitor.webview.R;
import com.brivitor.webview.view.impl.WebRfFragment;

/**
 * Shows a web page in a WebRfFragment under a title bar. Extras (GlobalJumpUtil.launchWeb): "type"
 * names the page (agreement, help, service, about: BriviTorURL.HOST/h5/TYPE.html), "url" replaces
 * it, "tag" replaces the title, "titleState" goes to the fragment as changeTitle.
 */
public class WebActivity extends BaseActivity {

    /**
     * 0: the back key closes the screen; 1: it goes back in the page history first
     */
    private int mBackKeyState = 0;
    private View titleToolBar;
    private WebRfFragment webFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.webview_activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String url = intent.getStringExtra("url");
        String tag = intent.getStringExtra("tag");
        boolean changeTitle = intent.getBooleanExtra("titleState", true);
        if (TextUtils.isEmpty(url)) {
            url = BriviTorURL.HOST + "/h5/" + type + ".html";
        }
        titleToolBar = findViewById(R.id.web_title_bar);
        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(tag) ? getPageTitle(type) : tag);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webFragment = WebRfFragment.newInstance(url, changeTitle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.web_container, webFragment)
                .commitAllowingStateLoss();
    }

    private String getPageTitle(String type) {
        if ("agreement".equals(type)) {
            return "用户协议";
        } else if ("help".equals(type)) {
            return "帮助中心";
        } else if ("service".equals(type)) {
            return "客服中心";
        } else if ("about".equals(type)) {
            return "关于我们";
        }
        return "";
    }

    public void showTitleToolBar() {
        titleToolBar.setVisibility(View.VISIBLE);
    }

    public void hideTitleToolBar() {
        titleToolBar.setVisibility(View.GONE);
    }

    public void setmBackKeyState(int backKeyState) {
        this.mBackKeyState = backKeyState;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (webFragment != null) {
            webFragment.setFullScreen(hasFocus);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment == null) {
            return;
        }
        if (requestCode == 2454 && resultCode == RESULT_OK) {
            webFragment.notifyBindPhoneSuccess();
        } else if (requestCode == 121 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            webFragment.onPhotoPicked(data.getData().toString());
        } else if (requestCode == 123) {
            webFragment.notifyPlayFinish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.handleBackPressed()) {
            return;
        }
        WebView webView = webFragment == null ? null : webFragment.getWebView();
        if (mBackKeyState == 1 && webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
