/*
 * Schedules grouped file uploads: at most three groups are pending at once, and the files inside a
 * group are uploaded one after another. Public requests and the listener's success and failure
 * events all pass through one single-thread executor, so they take effect in submission order. A
 * group first needs its file MD5, hashed on a pool thread when missing, after which it is
 * re-enqueued. completeUploadTask reloads the group from the database and either starts the next
 * file on the main thread or closes the group. Status codes are written to the database at each
 * step, and the static callback is notified on the main thread.
 */
package com.brivitor.device.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivitor.basic.R;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.basic.helper.UpLoadUtil;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.FileUtils;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SystemPrint;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadQueueManager {
    /**
     * This caps pendingGroups, not single uploads; files inside one group still run one at a time.
     */
    private final int maxConcurrent = 3;
    private static volatile UploadQueueManager instance;
    private DbFetcher dbFetcher;
    /**
     * Per-file uploaders keyed by path, written both on the executor and, through
     * addToUploadQueue, on the main thread, which is why the map is concurrent.
     */
    private volatile Map<String, UpLoadUtil> uploaders = new ConcurrentHashMap<>();
    /**
     * Groups admitted by addUploadTask, keyed by the group's path. The listener looks a group up
     * here by a finished file's path, so it only advances groups whose key equals that path.
     */
    private volatile Map<String, UploadingFileGroupEntity> pendingGroups = new ConcurrentHashMap<>();
    private ExecutorService executor;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static and shared by every caller. Each notify helper re-reads it when it runs on the main
     * thread.
     */
    private static UploadCallback callback;

    public interface UploadCallback {
        void onMd5Checked(UploadingFileGroupEntity group);
        void onGroupWaiting(UploadingFileGroupEntity group, String msg);
        void onGroupFinished(UploadingFileGroupEntity group);
    }
    
    public static void setCallback(UploadCallback c) { callback = c; }

    private UploadQueueManager() {
        dbFetcher = DataManager.instance().dbFetcher();
        // A single worker thread serializes queued requests and listener events.
        executor = Executors.newSingleThreadExecutor();
    }

    public static UploadQueueManager getInstance() {
        if (instance == null) {
            synchronized (UploadQueueManager.class) {
                if (instance == null) {
                    instance = new UploadQueueManager();
                }
            }
        }
        return instance;
    }

    /**
     * Call this before uploads start: in the code here, only these events and the MD5 branch of
     * checkFileMd5 call completeUploadTask, so without them a group stops after its first file.
     */
    public void registerUploadListener() {
        UpLoadUtil.setHandlerListener(new UpLoadUtil.ResponseListener() {
            @Override
            public void onSuccess(UploadingFileEntity upLoadingBeanEntity, String where) {
                executor.execute(() -> {
                    stopUploadByPath(upLoadingBeanEntity.getFilepath());
                    UploadingFileGroupEntity group = pendingGroups.get(upLoadingBeanEntity.getFilepath());
                    if (group != null && validateUploadFile(group)) {
                        // This removal lasts only if the group row is gone. completeUploadTask
                        // reloads the file list from the database, and a missing row yields an
                        // empty list, so the group is deleted and reported finished.
                        group.getUploadingFileEntities().remove(upLoadingBeanEntity);
                        completeUploadTask(group);
                    }
                });
            }

            @Override
            public void onFailure(UploadingFileEntity upLoadingBeanEntity, String msg) {
                executor.execute(() -> {
                    UploadingFileGroupEntity group = pendingGroups.get(upLoadingBeanEntity.getFilepath());
                    // The failed file stays in the list. completeUploadTask skips it only if its
                    // stored state is 2, 1 or 8; otherwise the file is picked again.
                    if (group != null && validateUploadFile(group)) {
                        completeUploadTask(group);
                    }
                });
            }

            @Override
            public void onProgress(UploadingFileEntity upFileEntity, long currentSize, long totalSize) {
            }
        });
    }

    public void enqueueUpload(UploadingFileGroupEntity entity) {
        executor.execute(() -> addUploadTask(entity));
    }

    public void cancelUpload(UploadingFileGroupEntity entity) {
        executor.execute(() -> removeUploadTask(entity));
    }

    public void pauseUpload(UploadingFileGroupEntity entity) {
        executor.execute(() -> {
            dbFetcher.updateUploadFileGroupStatus(SingletonHolder.APPLICATION, 8, entity.get_id());
            List<UploadingFileEntity> entities = entity.getUploadingFileEntities();
            for (UploadingFileEntity e : entities) {
                // Only files in 9 or 7 move to 8; files in other states keep theirs.
                if (e.getUpLoadFileState() == 9 || e.getUpLoadFileState() == 7) {
                    e.setUpLoadFileState(8);
                    dbFetcher.updateUpLoadingTask(SingletonHolder.APPLICATION, e);
                }
            }
            // Only a pending group is stopped and reported finished. A group that was never
            // admitted just gets the state writes above.
            if (pendingGroups.containsKey(entity.getFilepath())) {
                removeUploadTask(entity);
                UploadingFileGroupEntity updatedGroup = reloadUploadGroup(entity);
                if (callback != null) mainHandler.post(() -> notifyGroupFinished(updatedGroup));
            }
        });
    }

    public void resumeUpload(UploadingFileGroupEntity entity) {
        executor.execute(() -> {
            List<UploadingFileEntity> entities = entity.getUploadingFileEntities();
            for (UploadingFileEntity e : entities) {
                if (e.getUpLoadFileState() == 8) {
                    e.setUpLoadFileState(7);
                    dbFetcher.updateUpLoadingTask(SingletonHolder.APPLICATION, e);
                }
            }
            // Group and files are set to 7 so addUploadTask admits the group. addUploadTask is
            // called directly because this already runs on the executor.
            entity.setUpLoadFileState(7);
            dbFetcher.updateUploadFileGroupStatus(SingletonHolder.APPLICATION, 7, entity.get_id());
            dbFetcher.updateUpLoadingTask(SingletonHolder.APPLICATION, entities);
            addUploadTask(entity);
        });
    }

    public void retryUpload(UploadingFileGroupEntity entity) {
        executor.execute(() -> {
            List<UploadingFileEntity> entities = entity.getUploadingFileEntities();
            // Unlike resumeUpload, every file is reset to 7, so files that completeUploadTask
            // would skip (states 1, 2 and 8) become eligible again.
            for (UploadingFileEntity uorm : entities) {
                uorm.setUpLoadFileState(7);
            }
            entity.setUpLoadFileState(7);
            dbFetcher.updateUploadFileGroupStatus(SingletonHolder.APPLICATION, 7, entity.get_id());
            dbFetcher.updateUpLoadingTask(SingletonHolder.APPLICATION, entities);
            addUploadTask(entity);
        });
    }

    private synchronized void addUploadTask(UploadingFileGroupEntity entity) {
        Rlog.d("uploadLogic", "addUploadTask 任务状态：" + entity.getUpLoadFileState() + "_object:" + entity.toString());
        if (validateUploadFile(entity)) {
            // Only groups in 9 or 7 are admitted. A group at 10 (set while its MD5 is being
            // hashed) or at 8 is ignored.
            if (entity.getUpLoadFileState() == 9
                    || entity.getUpLoadFileState() == 7) {
                UploadingFileGroupEntity group = pendingGroups.get(entity.getFilepath());
                // With three groups pending, a fourth new group is only logged and is not queued
                // for later. A group already pending passes and replaces its entry.
                if (pendingGroups.size() >= maxConcurrent && group == null) {
                    Rlog.d("uploadLogic", "下载任务不能超过" + maxConcurrent + "条");
                } else {
                    pendingGroups.put(entity.getFilepath(), entity);
                    UpLoadUtil uploader = uploaders.get(entity.getFilepath());
                    // If an uploader exists whose file is at 8, the group is recorded as pending
                    // but no MD5 check or upload starts.
                    if (uploader == null || uploader.getUpFile().getUpLoadFileState() != 8) {
                        checkFileMd5(entity);
                    }
                }
            }
        }
    }

    private synchronized void removeUploadTask(UploadingFileGroupEntity entity) {
        // Only a group that was pending gets state 8 written; the uploader for the path is stopped
        // either way.
        UploadingFileGroupEntity group = pendingGroups.get(entity.getFilepath());
        if (group != null) {
            group.setUpLoadFileState(8);
            dbFetcher.updateUploadFileGroupStatus(SingletonHolder.APPLICATION, 8, entity.get_id());
        }
        pendingGroups.remove(entity.getFilepath());
        if (group != null) {
            Rlog.d("uploadLogic", "removeUploadTask 任务状态：" + group.getUpLoadFileState() + "_object:" + group.toString());
        }
        stopUploadByPath(entity.getFilepath());
        Rlog.d("uploadLogic", "取消下载任务:" + entity.getFilename());
    }

    private synchronized void completeUploadTask(UploadingFileGroupEntity myGroup) {
        if (myGroup == null) return;
        // Works on the database copy, so stored file states replace any in-memory changes callers
        // made.
        UploadingFileGroupEntity fileGroup = reloadUploadGroup(myGroup);
        uploaders.remove(fileGroup.getFilepath());
        // Only a group at 9 (MD5 known) advances. Other states keep the group pending, with its
        // uploader entry removed.
        if (fileGroup.getUpLoadFileState() == 9) {
            List<UploadingFileEntity> entities = fileGroup.getUploadingFileEntities();
            UploadingFileEntity uFile = null;
            for (UploadingFileEntity uorm : entities) {
                // Picks the first file not in state 2, 1 or 8. For example, states [2, 8, 7, 9]
                // select the third file.
                if (uorm.getUpLoadFileState() == 2
                        || uorm.getUpLoadFileState() == 1
                        || uorm.getUpLoadFileState() == 8) continue;
                uFile = uorm;
                break;
            }
            if (uFile != null) {
                if (callback != null) mainHandler.post(() -> notifyGroupWaiting(fileGroup));
                UploadingFileEntity next = uFile;
                // Runs on the main thread with isAgainUp false, so an existing uploader with the
                // same pad code is resumed rather than replaced.
                mainHandler.post(() -> addToUploadQueue(next, false));
            } else {
                // An empty list, including the one returned when the group row is gone, gives
                // state 1 and deletes the group row. If files remain, they were all skipped, and
                // the group gets state 2.
                if (fileGroup.getUploadingFileEntities().size() == 0) {
                    fileGroup.setUpLoadFileState(1);
                    dbFetcher.deleteUploadingFileGroup(SingletonHolder.APPLICATION, fileGroup);
                } else {
                    Rlog.d("uploadLogic", "任务状态：" + fileGroup.getUpLoadFileState() + "_object:" + fileGroup.toString());
                    if (fileGroup.getUpLoadFileState() != 8) {
                        fileGroup.setUpLoadFileState(2);
                        dbFetcher.updateUploadFileGroupStatus(SingletonHolder.APPLICATION, 2, fileGroup.get_id());
                    }
                }
                pendingGroups.remove(fileGroup.getFilepath());
                if (callback != null) mainHandler.post(() -> notifyGroupFinished(fileGroup));
            }
        }
    }

    /**
     * Each notify helper reads the static callback once, so a callback cleared between the post
     * and this run is not called.
     */
    private static void notifyMd5Checked(UploadingFileGroupEntity group) {
        UploadCallback current = callback;
        if (current != null) {
            current.onMd5Checked(group);
        }
    }

    private static void notifyGroupWaiting(UploadingFileGroupEntity group) {
        UploadCallback current = callback;
        if (current != null) {
            current.onGroupWaiting(group, "");
        }
    }

    private static void notifyGroupFinished(UploadingFileGroupEntity group) {
        UploadCallback current = callback;
        if (current != null) {
            current.onGroupFinished(group);
        }
    }

    private void checkFileMd5(UploadingFileGroupEntity entity) {
        Rlog.d("uploadLogic", "开始检测md5存在：" + entity.getFilename() + ",status:" + entity.getUpLoadFileState());
        // A stored MD5 skips hashing: state 9 is written, and completeUploadTask starts the first
        // eligible file right away.
        if (!TextUtils.isEmpty(entity.getMd5())) {
            entity.setUpLoadFileState(9);
            dbFetcher.updateUploadFileGroupStatus(SingletonHolder.APPLICATION, 9, entity.get_id());
            if (callback != null) mainHandler.post(() -> notifyMd5Checked(entity));
            Rlog.d("uploadLogic", "检测md5存在：" + entity.getFilename() + ",status:" + entity.getUpLoadFileState());
            completeUploadTask(entity);
        } else {
            // State 10 holds the group while it is hashed; addUploadTask ignores it until
            // computeMd5Async writes 7.
            entity.setUpLoadFileState(10);
            dbFetcher.updateUploadFileGroupStatus(SingletonHolder.APPLICATION, 10, entity.get_id());
            if (callback != null) mainHandler.post(() -> notifyMd5Checked(entity));
            computeMd5Async(entity);
        }
    }

    private void addToUploadQueue(UploadingFileEntity entity, boolean isAgainUp) {
        UpLoadUtil uploader = uploaders.get(entity.getFilepath());
        Rlog.d("uploadLogic", "添加上传队列:" + entity.getFilename() + " MD5:" + entity.getMd5() + "   " + entity.getPadCode() + "   " + entity.getPadName());
        if (uploader == null) {
            // With no uploader yet, a file that already has finished bytes resumes; otherwise it
            // starts from zero.
            UpLoadUtil up = UpLoadUtil.getInstance(SingletonHolder.APPLICATION, entity);
            uploaders.put(entity.getFilepath(), up);
            if (entity.getFinishedSize() > 0) {
                Rlog.d("uploadLogic", "继续上传:" + entity.getFilename() + " MD5:" + entity.getMd5() + "   " + entity.getPadCode() + "   " + entity.getPadName());
                up.setContinue(entity);
            } else {
                Rlog.d("uploadLogic", "新增上传:" + entity.getFilename() + " MD5:" + entity.getMd5() + "   " + entity.getPadCode() + "   " + entity.getPadName());
                up.startUpLoadFile();
            }
        } else {
            Rlog.d("uploadLogic", entity.getFilename() + "isAgainUp :" + isAgainUp);
            // An uploader whose file has a different pad code is replaced even when isAgainUp is
            // false.
            if (isAgainUp || !TextUtils.equals(uploader.getUpFile().getPadCode(), entity.getPadCode())) {
                stopUploadByPath(entity.getUpFile().getPath());
                UpLoadUtil up = UpLoadUtil.getInstance(SingletonHolder.APPLICATION, entity);
                up.startUpLoadFile();
                uploaders.put(entity.getUpFile().getPath(), up);
            } else {
                uploader.refreshFileData(entity).setContinue(entity);
            }
        }
    }

    private void computeMd5Async(UploadingFileGroupEntity entity) {
        // Hashing runs on the shared pool so the executor stays free. The result returns through
        // enqueueUpload: addUploadTask admits the group at 7, and then the MD5 branch sets 9.
        RFThreadPool.runInPool(() -> {
            entity.setMd5(FileUtils.getFileMD5(entity.getUpFile()));
            List<UploadingFileEntity> entities = entity.getUploadingFileEntities();
            for (UploadingFileEntity uorm : entities) {
                uorm.setMd5(entity.getMd5());
                uorm.setUpLoadFileState(7);
            }
            dbFetcher.updateUpLoadingTask(SingletonHolder.APPLICATION, entities);
            dbFetcher.updateUploadingFileGroup(SingletonHolder.APPLICATION, entity);
            // The status is re-read from the database, so a pauseUpload issued during hashing
            // (which writes 8), or a deleted row, keeps the group from being re-enqueued.
            UploadingFileGroupEntity upFileGroup = dbFetcher.getUpFileGroup(SingletonHolder.APPLICATION, entity.get_id());
            if (upFileGroup != null && upFileGroup.getUpLoadFileState() != 8) {
                entity.setUpLoadFileState(7);
                dbFetcher.updateUploadFileGroupStatus(SingletonHolder.APPLICATION, 7, entity.get_id());
                enqueueUpload(entity);
            }
        });
    }

    private synchronized void stopUploadByPath(String path) {
        UpLoadUtil uploader = uploaders.get(path);
        if (uploader != null) uploader.setStop();
        uploaders.remove(path);
        if (uploader != null) Rlog.d("uploadLogic", uploader.getUpFile().getPadCode() + "   " + uploader.getUpFile().getPadName() + "   停止下载任务 :" + path);
    }

    /**
     * Returns the stored group with its files re-queried by path and user. If the row is gone, it
     * returns the given entity with its file list emptied, which completeUploadTask treats as all
     * files done.
     */
    private UploadingFileGroupEntity reloadUploadGroup(UploadingFileGroupEntity entity) {
        UploadingFileGroupEntity queryFileGroup = dbFetcher.getUpFileGroup(SingletonHolder.APPLICATION, entity.get_id());
        if (queryFileGroup == null) {
            entity.getUploadingFileEntities().clear();
            return entity;
        } else {
            queryFileGroup.setUploadingFileEntities(dbFetcher.getUploadingListByFilepath(SingletonHolder.APPLICATION, entity.getFilepath(), entity.getUserId()));
            return queryFileGroup;
        }
    }

    /**
     * On failure this also deletes the group and its files from the database, removes both map
     * entries and reports the group finished. Any exception, such as a null file, counts as
     * failure.
     */
    private boolean validateUploadFile(UploadingFileGroupEntity fileGroup) {
        try {
            if (fileGroup.getUpFile().exists() && fileGroup.getUpFile().length() > 0) {
                return true;
            }
        } catch (Exception e) {
            SystemPrint.out(e.getMessage());
        }
        // File missing, empty or unreadable: drop the whole group
        mainHandler.post(() -> ToastHelper.show(SingletonHolder.APPLICATION.getResources().getString(R.string.basic_file_is_null)));
        pendingGroups.remove(fileGroup.getFilepath());
        uploaders.remove(fileGroup.getFilepath());
        dbFetcher.deleteUploadingFileGroup(SingletonHolder.APPLICATION, fileGroup);
        dbFetcher.deleteUploadingFiles(SingletonHolder.APPLICATION, fileGroup.getUploadingFileEntities());
        fileGroup.getUploadingFileEntities().clear();
        if (callback != null) mainHandler.post(() -> notifyGroupFinished(fileGroup));
        return false;
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }
}
