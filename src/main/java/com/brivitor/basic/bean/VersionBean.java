package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Reply of /hsz/market/post/checkNewVersion.
 */
public class VersionBean implements Serializable {

    private String uuid;
    private String versionCode;
    private int updateMust;
    private String updateUrl;
    private String fileSize;
    private String versionDesc;

    public String getUuid() {
        return uuid;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getUpdateMust() {
        return updateMust;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getVersionDesc() {
        return versionDesc;
    }
}
