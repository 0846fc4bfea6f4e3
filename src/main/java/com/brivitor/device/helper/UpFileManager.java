/*
 * Keeps one upload worker per local file path and sends start, resume, stop and delete requests to
 * it. A single shared instance is created on the first request. The URL passed to upload is
 * remembered across calls. When the URL changes, every existing worker is stopped and dropped
 * before a new one starts.
 */
package com.brivitor.device.helper;

import android.content.Context;

import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.helper.UpLoadUtil;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UpFileManager {
    /**
     * Last URL seen by upload. It starts null, so the first upload always takes the reset branch.
     */
    private static String uploadUrl;
    private Map<String, UpLoadUtil> uploaders = new ConcurrentHashMap<>();
    private static UpFileManager instance;
    private Context appContext;

    private UpFileManager(Context context, String url) {
        this.appContext = context.getApplicationContext();
        Rlog.d("upFile", "UpFileManager uploadUrl :" + url);
    }

    /**
     * Later calls return the first instance and ignore their arguments. The url argument is only
     * logged.
     */
    public synchronized static UpFileManager getInstance(Context context, String url) {
        if (instance == null) {
            instance = new UpFileManager(context, url);
        }
        return instance;
    }

    public void upload(String url, final UploadingFileEntity entity, String md5, boolean isAgainUp) {
        UpLoadUtil upLoadUtil = uploaders.get(entity.getUpFile().getPath());
        Rlog.d("uploadLogic", "添加上传队列:" + entity.getFilename() + " MD5:" + entity.getMd5());
        // A new worker starts when none exists for this path or the URL changed. For example,
        // uploading file A and then file B to the same URL keeps A's worker, but a call with a new
        // URL first stops and clears both.
        if (upLoadUtil == null || !url.equals(uploadUrl)) {
            Rlog.d("uploadLogic", entity.getFilename() + "  upLoadUtil  == null ");
            if (!url.equals(uploadUrl)) {
                uploadUrl = url;
                for (UpLoadUtil old : uploaders.values()) {
                    old.setStop();
                }
                uploaders.clear();
            }
            UpLoadUtil up = UpLoadUtil.getInstance(appContext, entity);
            up.starUpLoadFile(entity.getPadCode(), entity, url);
            uploaders.put(entity.getUpFile().getPath(), up);
        } else {
            Rlog.d("uploadLogic", entity.getFilename() + "isAgainUp :" + isAgainUp);
            // isAgainUp swaps in a new uploader. The old one is stopped and removed from the map.
            if (isAgainUp) {
                uploaders.remove(entity.getUpFile().getPath());
                upLoadUtil.setStop();
                UpLoadUtil upload2 = UpLoadUtil.getInstance(appContext, entity);
                upload2.starUpLoadFile(entity.getPadCode(), entity, url);
                uploaders.put(entity.getUpFile().getPath(), upload2);
            } else {
                upLoadUtil.setContinue(entity);
            }
        }
    }

    /**
     * Stopping leaves the worker in the map, so isNotUploading still reports false until
     * deleteUpload removes it.
     */
    public synchronized void stopUpload(UploadingFileEntity entity) {
        UpLoadUtil upLoadUtil = uploaders.get(entity.getUpFile().getPath());
        if (upLoadUtil != null) {
            upLoadUtil.setStop();
        }
    }

    public synchronized void deleteUpload(UploadingFileEntity entity) {
        UpLoadUtil upLoadUtil = uploaders.get(entity.getUpFile().getPath());
        uploaders.remove(entity.getUpFile().getPath());
        if (upLoadUtil != null) {
            upLoadUtil.delete();
        }
    }

    /**
     * An entity with no file counts as not uploading instead of failing on the path lookup.
     */
    public synchronized boolean isNotUploading(UploadingFileEntity entity) {
        if (entity.getUpFile() == null) {
            return true;
        }
        return uploaders.get(entity.getUpFile().getPath()) == null;
    }

}
