package com.brivitor.libversion.bean;

/**
 * An available update: how urgent, where to download it, its size, notes and version.
 */
public class UpdateInfo {

    private int updateLevel;
    private String downloadUrl;
    private String packageSize;
    private String updateContent;
    private String versionName;
    private boolean nowShowNewDialog;

    public void setUpdateLevel(int updateLevel) {
        this.updateLevel = updateLevel;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setNowShowNewDialog(boolean nowShowNewDialog) {
        this.nowShowNewDialog = nowShowNewDialog;
    }
}
