package com.brivitor.basic.data.db.room.entity;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.Serializable;

/**
 * An APK on the device that can be uploaded: an installed app (isInstall 0) or an APK file
 * (isInstall 1). It travels in intents between the upload screens; its icon stays behind.
 */
public class UploadApkEntity implements Serializable {

    private String apkName;
    private String apkPackageName;
    private String apkPath;
    private transient Drawable iconDrawable;
    private int isInstall;
    private long size;
    private boolean checked;
    private File file;

    public UploadApkEntity(String apkName, String apkPackageName, String apkPath, Drawable iconDrawable,
                           int isInstall, long size) {
        this.apkName = apkName;
        this.apkPackageName = apkPackageName;
        this.apkPath = apkPath;
        this.iconDrawable = iconDrawable;
        this.isInstall = isInstall;
        this.size = size;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public int getIsInstall() {
        return isInstall;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
