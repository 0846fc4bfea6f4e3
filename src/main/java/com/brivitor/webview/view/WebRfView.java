package com.brivitor.webview.view;

import com.brivitor.basic.bean.VersionBean;

/**
 * The web page fragment as its presenter sees it: results go back into the page or the version
 * check.
 */
public interface WebRfView {
    void loadUrl(String url);

    void onVersionChecked(VersionBean versionBean);

    void refreshUuid();
}
