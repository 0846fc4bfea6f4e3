/*
 * Turns a set of chosen files and chosen devices into stored upload tasks and file groups. For
 * each chosen APK, then each other chosen file, buildUploadingFiles makes one task per pad. A pad
 * that already has a stored task for the same path reuses that task through mergeExistingTask
 * instead of getting a new one. obtainFileGroup finds or creates the group for that path and adds
 * the number of new tasks to it. Nothing is written until isOverUploadLimit has passed; then
 * merged tasks are updated, new tasks and groups inserted, and existing groups updated.
 */
package com.brivitor.device.helper;

import android.os.Handler;
import android.text.TextUtils;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.db.DbFetcher;
import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.basic.helper.pay.AmountUtils;
import com.brivitor.device.UploadSession;
import com.brivitor.libcommon.commonutil.FileSizeUtil;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建上传任务
 */
public class UploadTaskCreator {

    /**
     * 创建上传任务
     */
    public static void createUploadTasks(long userId, List<PadBean> selectedPads, List<UploadApkEntity> selectedApkList, List<UploadApkEntity> selectedFileList, Handler handler) {

        // Runs its database queries in the calling thread. It sends handler message 1 after
        // writing, or message 4 when over the limit. Existing tasks merged in buildUploadingFiles
        // are written with the new ones after the limit check, so message 4 leaves the database
        // as it was.
        DbFetcher dbFetcher = DataManager.instance().dbFetcher();
        // Holds only tasks that did not merge into an existing one; merged tasks collect
        // separately in mergedTaskList.
        List<UploadingFileEntity> nowUpFileList = new ArrayList<>();  // 所有任务集合
        List<UploadingFileEntity> mergedTaskList = new ArrayList<>(); // 合并到已有任务的集合
        List<UploadingFileGroupEntity> newFileGroupList = new ArrayList<>(); // 所有新组集合
        List<UploadingFileGroupEntity> fileGroupList = new ArrayList<>(); // 所有老组（可能重新选中的）集合
        List<String> chooseApkFilePathList = new ArrayList<>(); // 用于与上传任务列表中的文件比较
        // apk
        if (selectedApkList != null) {
            Rlog.d("repetitionUpFile","选中 apkList  SIZE:"+selectedApkList.size());
            Rlog.d("add_upFile","选中的Apk  List:"+selectedApkList.size());
            for (UploadApkEntity entity : selectedApkList) {
                // Only new tasks are counted for the group: with 3 pads, one of which already had
                // the file, 2 tasks are built and the group's pad count grows by 2.
                List<UploadingFileEntity> uploadingFileEntities = buildUploadingFiles(dbFetcher, selectedPads, entity, userId, mergedTaskList);
                // 加入到所有集合
                nowUpFileList.addAll(uploadingFileEntities);
                // 此文件对应的组对象
                UploadingFileGroupEntity fileGroup = obtainFileGroup(dbFetcher, entity, uploadingFileEntities.size(), userId);
                // The code treats a positive id as a group loaded from the database, which needs
                // an update; any other group is inserted.
                if (fileGroup.get_id() > 0) {
                    fileGroupList.add(fileGroup);
                } else {
                    newFileGroupList.add(fileGroup);
                }
                // 待选文件路径集合
                chooseApkFilePathList.add(entity.getFile().getPath());
            }
        }
        // 文件
        if (selectedFileList != null) {
            Rlog.d("repetitionUpFile","选中 fileList  SIZE:"+selectedFileList.size());
            Rlog.d("add_upFile","选中的File  List:"+selectedFileList.size());
            for (UploadApkEntity entity : selectedFileList) {
                // Same steps as the APK loop, for non-APK files.
                List<UploadingFileEntity> uploadingFileEntities = buildUploadingFiles(dbFetcher, selectedPads, entity, userId, mergedTaskList);
                // 加入到所有集合
                nowUpFileList.addAll(uploadingFileEntities);
                // 此文件对应的组对象
                UploadingFileGroupEntity fileGroup = obtainFileGroup(dbFetcher, entity, uploadingFileEntities.size(), userId);
                if (fileGroup.get_id() > 0) {
                    fileGroupList.add(fileGroup);
                } else {
                    newFileGroupList.add(fileGroup);
                }
                // 待选文件路径集合
                chooseApkFilePathList.add(entity.getFile().getPath());
            }
        }

        Rlog.d("add_upFile","nowUpFileList size"+nowUpFileList.size());


        // Checked after all entities are built and before any write. The chosen paths are passed
        // so that their existing tasks are left out of the sum.
        if(isOverUploadLimit(dbFetcher, selectedPads, chooseApkFilePathList, userId))
        {
            if (handler != null) {
                handler.sendEmptyMessage(4);
            }
            return;
        }
        // 已有任务
        if (mergedTaskList.size() > 0) {
            // Write order is merged tasks, new tasks, new groups, then existing groups.
            dbFetcher.updateUpLoadingTask(SingletonHolder.APPLICATION, mergedTaskList);
        }
        // 插入数据库 一次性
        if (nowUpFileList.size() > 0) {
            dbFetcher.insertUpLoadingTask(SingletonHolder.APPLICATION, nowUpFileList);
        }
        // 新分组
        if (newFileGroupList.size() > 0) {
            dbFetcher.insertUploadingFileGroup(SingletonHolder.APPLICATION, newFileGroupList);
        }
        // 老分组
        if (fileGroupList.size() > 0) {
            dbFetcher.updateUploadingFileGroup(SingletonHolder.APPLICATION, fileGroupList);
        }

        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    //判断上传文件大小是否超
    private static boolean isOverUploadLimit(DbFetcher dbFetcher,List<PadBean> selectedPads, List<String> chooseApkFilePathList, long userId) {


        // 统计整体任务列表中未选中文件（状态2除外）所占空间大小
        String filePathList = chooseApkFilePathList.toString().replace("[", "").replace("]", "");

        // filePathList is the path list's toString with the brackets removed: ["/a.apk", "/b.txt"]
        // becomes "/a.apk, /b.txt". It is passed to the query, which returns this pad's tasks
        // outside the chosen paths. With no pads the loop never runs and the result is false.
        for (PadBean pad : selectedPads) {
            List<UploadingFileEntity> unChooseUpLoadingList = dbFetcher
                    .getUploadingListNotInFilepath(SingletonHolder.APPLICATION, pad.getPadCode(), filePathList,userId);
            long currentAllSize = 0;
            for (UploadingFileEntity entity : unChooseUpLoadingList) {
                // Tasks in state 2 are left out of the size sum.
                if(2!=entity.getUpLoadFileState())
                {
                    currentAllSize +=  entity.getUpFile().length();
                }

            }
            Rlog.d("add_upFile","正在上传列表文件大小：" + AmountUtils.convertFileSize(currentAllSize)+"  勾选的大小"+AmountUtils.convertFileSize(UploadSession.getInstance().getUploadSize()));
            // The session's upload size is added to each pad's sum separately, and the first pad
            // over the threshold ends the check with true.
            if (FileSizeUtil.isLargeFile(UploadSession.getInstance().getUploadSize() + currentAllSize, 2 * 1024L)) {
                return true;
            }
        }

        return false;

    }


    /**
     * 合并已有任务
     *
     * @param mergedTaskList 合并后待写入的已有任务
     * @param uploadingFile 待合并任务（任务原始文件路径）
     * @param localTasks    本地
     * @return true：合并成功 false：合并失败
     */
    private static boolean mergeExistingTask(List<UploadingFileEntity> mergedTaskList, UploadingFileEntity uploadingFile, List<UploadingFileEntity> localTasks) {

        // Returns true on the first task with the same pad code and file path, after adding that
        // updated task to mergedTaskList. In that case the caller creates no new task.
        Rlog.d("add_upFile","需要加入的文件路径："+ uploadingFile.getFilepath());
        for (UploadingFileEntity task : localTasks) {
            // Tasks with no file or no file path are skipped before any comparison.
            if (null==task || null == task.getUpFile() || null == task.getUpFile().getPath()) {
                continue;
            }
            // Whenever a stored task has the same path and a non-empty md5 that differs, the new
            // entity takes that md5, even if that task is for another pad.
            if(TextUtils.equals(uploadingFile.getFilepath(),task.getFilepath()) && !TextUtils.isEmpty(task.getMd5())
                    && !TextUtils.equals(task.getMd5(),uploadingFile.getMd5()))
            {
                uploadingFile.setMd5(task.getMd5());
            }

            Rlog.d("add_upFile",task.getFilename()+":文件路径："+ task.getUpFile().getPath());
            // A match needs both the same pad code and the same path; the first match ends the
            // search.
            if (TextUtils.equals(uploadingFile.getPadCode(), task.getPadCode())
                    &&  TextUtils.equals(uploadingFile.getFilepath(),task.getFilepath())  )
            {
                // The stored task takes the new entity's auto-install flag, pad name, icon, file
                // name and upload URL, and is set to state 7, the same state new tasks get.
                Rlog.d("add_upFile",  ": return true;："+task.getUpFile().getName());
                // 是否自动安装属性
                task.setAutoInstall(uploadingFile.getAutoInstall());
                // 合并属性
                task.setUpLoadFileState(7);
                task.setPadName(uploadingFile.getPadName());
                task.setFileIcon(uploadingFile.getFileIcon());
                task.setFilename(uploadingFile.getFilename());
                // 如果上传链接地址不相同,则进度条从0开始
                if (!TextUtils.equals(task.getUploadUrl(),uploadingFile.getUploadUrl())) {
                    // A different upload URL, for example after the pad's upload server changed,
                    // restarts progress at zero.
                    task.setFinishedSize(0L);
                }
                task.setUploadUrl(uploadingFile.getUploadUrl());
                // The stored task goes to the update list and no new task is made for this pad.
                mergedTaskList.add(task);
                return true;
            }

        }
        Rlog.d("add_upFile",  ": return false;："+"");
        return false;
    }

    /**
     * 构建新任务
     *
     * @param dbFetcher dbFetcher
     * @param selectedPads 被选中的设备
     * @param entity    文件信息
     * @param mergedTaskList 合并后待写入的已有任务
     * @return 多台设备的唯一文件任务列表
     */
    private static List<UploadingFileEntity> buildUploadingFiles(DbFetcher dbFetcher, List<PadBean> selectedPads, UploadApkEntity entity, long userId, List<UploadingFileEntity> mergedTaskList) {

        // 已存在的任务列表
        List<UploadingFileEntity> localTasks = dbFetcher.getUploadingListByFilepath(SingletonHolder.APPLICATION, entity.getFile().getPath(),userId);

        // 待合并的任务列表
        List<UploadingFileEntity> uploadingFiles = new ArrayList<>();

        // 为多台设备分别构造任务列表
        for (PadBean selectedPad : selectedPads) {
            // One entity per pad, each carrying that pad's code, name and upload server, the
            // session's auto-install setting, and the current time in milliseconds as a string.
            UploadingFileEntity uploadingFile = new UploadingFileEntity(entity.getFile().getPath(), entity.getApkName(),
                    entity.getIconDrawable(), selectedPad.getPadCode(), selectedPad.getPadName(),
                    UploadSession.getInstance().getAutoInstall(),
                    entity.getApkPackageName(), null, String.valueOf(System.currentTimeMillis()),
                    selectedPad.getUploadServer(),userId);
            // 保存文件大小
            Rlog.d("add_upFile",entity.getApkName()+":"+entity.getSize());
            uploadingFile.setTotalSize(entity.getSize());
            // 初始化状态
            uploadingFile.setUpLoadFileState(7);
            // 尝试合并一个文件一个PAD的任务
            if (!mergeExistingTask(mergedTaskList, uploadingFile, localTasks)) {
                // Only tasks that could not merge are returned for insertion.
                uploadingFiles.add(uploadingFile);
                Rlog.d("add_upFile","添加"+uploadingFile.getFilename()+"到上传列表");
                Rlog.d("add_upFile","nowUpFileList size"+uploadingFiles.size());
            }
        }
        // Empty when no pads were passed or every pad merged into an existing task.
        return uploadingFiles;
    }


    /**
     * 获取对应组对象
     */
    private static UploadingFileGroupEntity obtainFileGroup(DbFetcher dbFetcher, UploadApkEntity task, int padCount, long userId) {
        // Looked up by file path and user, so one group covers every pad for a given path.
        UploadingFileGroupEntity fileGroup = dbFetcher.getUpFileGroup(SingletonHolder.APPLICATION, task.getFile().getPath(),userId);
        // 此文件无对应组
        if (fileGroup == null) {
            // A group built here has padCount as its total and goes to the insert list.
            fileGroup = new UploadingFileGroupEntity(task.getFile().getPath(), task.getApkName(), task.getIconDrawable(), task.getApkPackageName(), padCount,userId);
        }
        // 此文件已存在组
        else {
            // An existing total of 2 with 3 new tasks becomes 5, and the group's state is set back
            // to 7.
            fileGroup.setTotalPadCount(fileGroup.getTotalPadCount() + padCount);
            fileGroup.setUpLoadFileState(7);
        }

        return fileGroup;
    }
}
