package com.brivitor.basic.data.db.room.entity;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * One file being uploaded to a number of pads: a row of the uploading_file_group table. Its
 * per-pad tasks are kept in memory only.
 */
public class UploadingFileGroupEntity implements Serializable {

    private int _id;
    private String filepath;
    private String filename;
    private String fileIcon;
    private String packageName;
    private String md5;
    private int upLoadFileState;
    private int totalPadCount;
    private long userId;

    private List<UploadingFileEntity> uploadingFileEntities;

    public UploadingFileGroupEntity() {
    }

    public UploadingFileGroupEntity(String filepath, String filename, Drawable icon, String packageName,
                                    int totalPadCount, long userId) {
        this.filepath = filepath;
        this.filename = filename;
        this.fileIcon = UploadingFileEntity.saveIcon(icon, filepath);
        this.packageName = packageName;
        this.totalPadCount = totalPadCount;
        this.userId = userId;
        // A new group waits (7) until the queue takes it, as its new tasks do.
        this.upLoadFileState = 7;
    }

    public File getUpFile() {
        return filepath == null ? null : new File(filepath);
    }

    /**
     * The size of the file on disk.
     */
    public long getTotalSize() {
        return filepath == null ? 0 : new File(filepath).length();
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

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getUpLoadFileState() {
        return upLoadFileState;
    }

    public void setUpLoadFileState(int upLoadFileState) {
        this.upLoadFileState = upLoadFileState;
    }

    public int getTotalPadCount() {
        return totalPadCount;
    }

    public void setTotalPadCount(int totalPadCount) {
        this.totalPadCount = totalPadCount;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<UploadingFileEntity> getUploadingFileEntities() {
        return uploadingFileEntities;
    }

    public void setUploadingFileEntities(List<UploadingFileEntity> uploadingFileEntities) {
        this.uploadingFileEntities = uploadingFileEntities;
    }
}
