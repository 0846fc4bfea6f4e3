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
    /**
     * false holds the dialog back (already offered today for this version)
     */
    private boolean nowShowNewDialog = true;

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

    public int getUpdateLevel() {
        return updateLevel;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isNowShowNewDialog() {
        return nowShowNewDialog;
    }
}
