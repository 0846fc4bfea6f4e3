package com.brivitor.device;

import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the upload screens choose together: the files checked (their count and total size), the
 * auto-install switch ("1" on, "0" off) and the tasks already uploading. One instance for the app.
 */
public class UploadSession {

    private static final UploadSession INSTANCE = new UploadSession();

    private String autoInstall = "1";
    private int uploadCount;
    private long uploadSize;
    private final List<UploadApkEntity> selectedFiles = new ArrayList<>();
    private List<UploadingFileEntity> uploadingFiles = new ArrayList<>();

    public static UploadSession getInstance() {
        return INSTANCE;
    }

    public String getAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(String autoInstall) {
        this.autoInstall = autoInstall;
    }

    public synchronized int getUploadCount() {
        return uploadCount;
    }

    public synchronized void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public synchronized long getUploadSize() {
        return uploadSize;
    }

    public synchronized void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    /**
     * The files checked on the file tab; kept while the upload screen is open.
     */
    public synchronized List<UploadApkEntity> getSelectedFiles() {
        return selectedFiles;
    }

    public synchronized void clearSelectedFiles() {
        selectedFiles.clear();
    }

    public synchronized void setUploadingFiles(List<UploadingFileEntity> uploadingFiles) {
        this.uploadingFiles = uploadingFiles != null ? uploadingFiles : new ArrayList<UploadingFileEntity>();
    }
}
