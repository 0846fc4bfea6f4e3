package com.brivitor.basic.data.db;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.brivitor.basic.data.db.room.database.RFDatabase;
import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.basic.data.db.room.entity.UploadFileHistoryEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.basic.data.db.room.entity.UserEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * DbFetcher on RFDatabase; the APK list comes from the package manager and the device storage.
 */
public class DBFetcherImpl implements DbFetcher {

    private static RFDatabase db(Context context) {
        return RFDatabase.getDatabase(context);
    }

    @Override
    public void insertUpLoadingTask(Context context, List<UploadingFileEntity> fileEntities) {
        db(context).uploadFileDao().insertUpLoadTask(fileEntities);
    }

    @Override
    public void updateUpLoadingTask(Context context, UploadingFileEntity fileEntity) {
        db(context).uploadFileDao().updateUpLoadTask(fileEntity);
    }

    @Override
    public void updateUpLoadingTask(Context context, List<UploadingFileEntity> fileEntities) {
        db(context).uploadFileDao().updateUpLoadTask(fileEntities);
    }

    @Override
    public void deleteUpLoadingFile(Context context, UploadingFileEntity fileEntity) {
        db(context).uploadFileDao().deleteUpLoadFile(fileEntity);
    }

    @Override
    public void deleteUploadingFiles(Context context, List<UploadingFileEntity> fileEntities) {
        db(context).uploadFileDao().deleteUploadFiles(fileEntities);
    }

    @Override
    public UploadingFileEntity getUpFileTask(Context context, int id) {
        return db(context).uploadFileDao().getUpFileTask(id);
    }

    @Override
    public List<UploadingFileEntity> getAllUpFileTask(Context context, long userId) {
        return db(context).uploadFileDao().getAllUpFileTask(userId);
    }

    @Override
    public List<UploadingFileEntity> getUploadingListByFilepath(Context context, String filepath, long userId) {
        return db(context).uploadFileDao().getUpFileTaskByFilepath(filepath, userId);
    }

    @Override
    public List<UploadingFileEntity> getUploadingListNotInFilepath(Context context, String padCode, String filepath, long userId) {
        return db(context).uploadFileDao().getUpFileTaskNotInFilepath(padCode, filepath, userId);
    }

    @Override
    public void insertUploadingFileGroup(Context context, List<UploadingFileGroupEntity> fileGroupEntities) {
        db(context).uploadFileGroupDao().insertUploadFileGroup(fileGroupEntities);
    }

    @Override
    public void updateUploadingFileGroup(Context context, UploadingFileGroupEntity fileGroupEntity) {
        db(context).uploadFileGroupDao().updateUploadFileGroup(fileGroupEntity);
    }

    @Override
    public void updateUploadingFileGroup(Context context, List<UploadingFileGroupEntity> fileGroupEntities) {
        db(context).uploadFileGroupDao().updateUploadFileGroup(fileGroupEntities);
    }

    @Override
    public void updateUploadFileGroupStatus(Context context, int status, int groupId) {
        db(context).uploadFileGroupDao().updateUploadFileStatus(groupId, status);
    }

    @Override
    public void deleteUploadingFileGroup(Context context, UploadingFileGroupEntity fileGroupEntity) {
        db(context).uploadFileGroupDao().deleteUploadFileGroup(fileGroupEntity);
    }

    @Override
    public void deleteUploadFileGroups(Context context, List<UploadingFileGroupEntity> fileGroupEntities) {
        db(context).uploadFileGroupDao().deleteUploadFileGroups(fileGroupEntities);
    }

    @Override
    public UploadingFileGroupEntity getUpFileGroup(Context context, int groupId) {
        return db(context).uploadFileGroupDao().getUploadFileGroup(groupId);
    }

    @Override
    public UploadingFileGroupEntity getUpFileGroup(Context context, String filepath, long userId) {
        return db(context).uploadFileGroupDao().getUploadFileGroup(userId, filepath);
    }

    @Override
    public List<UploadingFileGroupEntity> getAllUpFileGroups(Context context, long userId) {
        return db(context).uploadFileGroupDao().getAllUploadFileGroups(userId);
    }

    @Override
    public void insertUploadFileHistory(Context context, UploadFileHistoryEntity historyEntity) {
        db(context).uploadFileHistoryDao().insertUploadFileHistory(historyEntity);
    }

    @Override
    public List<UploadFileHistoryEntity> getUploadFileHistories(Context context, int limit) {
        return db(context).uploadFileHistoryDao().getUploadFileHistories(limit);
    }

    @Override
    public void updateAllHistoriesReadStatus(Context context, int read) {
        db(context).uploadFileHistoryDao().updateAllReadStatus(read);
    }

    @Override
    public void deleteUploadFileHistories(Context context, List<UploadFileHistoryEntity> historyEntities) {
        db(context).uploadFileHistoryDao().deleteUploadFileHistories(historyEntities);
    }

    @Override
    public void deleteAllUploadFileHistory(Context context) {
        db(context).uploadFileHistoryDao().deleteAllUploadFileHistory();
    }

    /**
     * The installed apps that are not part of the system, then the APK files in the storage root
     * and its Download folder.
     */
    @Override
    public List<UploadApkEntity> getAllUpApkList(Context context) {
        List<UploadApkEntity> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || context.getPackageName().equals(info.packageName) || app.sourceDir == null) {
                continue;
            }
            list.add(new UploadApkEntity(String.valueOf(app.loadLabel(pm)), info.packageName, app.sourceDir,
                    app.loadIcon(pm), 0, new File(app.sourceDir).length()));
        }
        File root = Environment.getExternalStorageDirectory();
        File[] dirs = {root, new File(root, Environment.DIRECTORY_DOWNLOADS)};
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (!file.isFile() || !file.getName().toLowerCase().endsWith(".apk")) {
                    continue;
                }
                PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
                if (info == null || info.applicationInfo == null) {
                    continue;
                }
                info.applicationInfo.sourceDir = file.getPath();
                info.applicationInfo.publicSourceDir = file.getPath();
                list.add(new UploadApkEntity(String.valueOf(info.applicationInfo.loadLabel(pm)), info.packageName,
                        file.getPath(), info.applicationInfo.loadIcon(pm), 1, file.length()));
            }
        }
        return list;
    }

    @Override
    public List<UserEntity> queryUserInfoFromDatabase(Context context) {
        return db(context).userDao().getAllUsers();
    }

    @Override
    public void insertNewUserIntoDataBase(Context context, UserEntity userEntity) {
        db(context).userDao().insertUser(userEntity);
    }

    @Override
    public void deleteUserInfoFromDatabase(Context context, String userid) {
        db(context).userDao().deleteUser(userid);
    }

    @Override
    public void updateUseRloginTime(Context context, String userid, long loginTime) {
        db(context).userDao().updateLoginTime(userid, loginTime);
    }

    @Override
    public void updateUserPassword(Context context, String userid, String password) {
        db(context).userDao().updatePassword(userid, password);
    }

    @Override
    public void updateUserIconUrl(Context context, String userid, String iconUrl) {
        db(context).userDao().updateIconUrl(userid, iconUrl);
    }

    @Override
    public void updateUserNickName(Context context, String userid, String nickName) {
        db(context).userDao().updateNickName(userid, nickName);
    }
}
