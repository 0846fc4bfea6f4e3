package com.brivitor.basic.data.db.room.entity;

import java.io.File;
import java.io.Serializable;

/**
 * A finished upload: a row of the upload_file_history table, unread until the user has seen it.
 */
public class UploadFileHistoryEntity implements Serializable {

    private int _id;
    private String filepath;
    private String filename;
    private String fileIcon;
    private long finishedSize;
    private String padCode;
    private String padName;
    private String autoInstall;
    private String packageName;
    private String md5;
    private String fileTrack;
    private String uploadUrl;
    private String result;
    private long createTime;
    private boolean read;

    public UploadFileHistoryEntity(String filepath, String filename, String fileIcon, long finishedSize,
                                   String padCode, String padName, String autoInstall, String packageName,
                                   String md5, String fileTrack, String uploadUrl, String result) {
        this.filepath = filepath;
        this.filename = filename;
        this.fileIcon = fileIcon;
        this.finishedSize = finishedSize;
        this.padCode = padCode;
        this.padName = padName;
        this.autoInstall = autoInstall;
        this.packageName = packageName;
        this.md5 = md5;
        this.fileTrack = fileTrack;
        this.uploadUrl = uploadUrl;
        this.result = result;
        this.createTime = System.currentTimeMillis();
    }

    public File getUpFile() {
        return filepath == null ? null : new File(filepath);
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFilename() {
        return filename;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadName() {
        return padName;
    }

    public String getAutoInstall() {
        return autoInstall;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMd5() {
        return md5;
    }

    public String getFileTrack() {
        return fileTrack;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getResult() {
        return result;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
