package com.brivitor.basic.data.db.room.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.brivitor.basic.SingletonHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

/**
 * One file being uploaded to one pad: a row of the uploading_file table. totalSize and uploadId
 * live only in memory.
 */
public class UploadingFileEntity implements Serializable {

    private int _id;
    private int upLoadFileState;
    private String filepath;
    private String filename;
    /**
     * Path of a PNG of the file's icon.
     */
    private String fileIcon;
    private long finishedSize;
    private String padCode;
    private String padName;
    private String autoInstall;
    private String packageName;
    private String md5;
    private String fileTrack;
    private String uploadUrl;
    private long userId;

    private long totalSize;
    private String uploadId;

    public UploadingFileEntity() {
    }

    public UploadingFileEntity(String filepath, String filename, Drawable icon, String padCode, String padName,
                               String autoInstall, String packageName, String md5, String fileTrack,
                               String uploadUrl, long userId) {
        this.filepath = filepath;
        this.filename = filename;
        this.fileIcon = saveIcon(icon, filepath);
        this.padCode = padCode;
        this.padName = padName;
        this.autoInstall = autoInstall;
        this.packageName = packageName;
        this.md5 = md5;
        this.fileTrack = fileTrack;
        this.uploadUrl = uploadUrl;
        this.userId = userId;
    }

    /**
     * Writes the icon as a PNG into the cache, named after the file it belongs to, and returns its
     * path; null when there is no icon or it cannot be written.
     */
    static String saveIcon(Drawable icon, String filepath) {
        if (icon == null || SingletonHolder.APPLICATION == null) {
            return null;
        }
        File dir = new File(SingletonHolder.APPLICATION.getCacheDir(), "upload_icon");
        File file = new File(dir, Integer.toHexString(String.valueOf(filepath).hashCode()) + ".png");
        int width = Math.max(icon.getIntrinsicWidth(), 1);
        int height = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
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

    public int getUpLoadFileState() {
        return upLoadFileState;
    }

    public void setUpLoadFileState(int upLoadFileState) {
        this.upLoadFileState = upLoadFileState;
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

    public long getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(String autoInstall) {
        this.autoInstall = autoInstall;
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

    public String getFileTrack() {
        return fileTrack;
    }

    public void setFileTrack(String fileTrack) {
        this.fileTrack = fileTrack;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }
}
