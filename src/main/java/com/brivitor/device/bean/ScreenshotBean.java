package com.brivitor.device.bean;

import java.io.Serializable;

/**
 * 云手机截图：padCode 与截图地址
 */
public class ScreenshotBean implements Serializable {

    private String padCode;
    private String url;

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
