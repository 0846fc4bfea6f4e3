package com.brivitor.user.bean;

/**
 * 下载地址与下载失败提示
 */
public class DownloadBean {
    private String downloadUrl;
    private String downloadToast;

    public DownloadBean(String downloadUrl, String downloadToast) {
        this.downloadUrl = downloadUrl;
        this.downloadToast = downloadToast;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadToast() {
        return downloadToast;
    }
}
