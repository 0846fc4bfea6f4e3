package com.brivitor.webview;

import com.brivitor.basic.bean.TaoAccessTokenBean;

/**
 * WebView模块的全局数据：登录后交给网页的token
 */
public class WebGlobalDataHolder {

    private static final WebGlobalDataHolder INSTANCE = new WebGlobalDataHolder();

    private TaoAccessTokenBean taoAccessTokenBean;

    public static WebGlobalDataHolder instance() {
        return INSTANCE;
    }

    public TaoAccessTokenBean getTaoAccessTokenBean() {
        return taoAccessTokenBean;
    }

    public void setTaoAccessTokenBean(TaoAccessTokenBean taoAccessTokenBean) {
        this.taoAccessTokenBean = taoAccessTokenBean;
    }
}
