package com.brivitor.basic.data.db;

import android.content.Context;

import com.brivitor.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.basic.data.db.room.entity.UploadFileHistoryEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.basic.data.db.room.entity.UploadingFileGroupEntity;
import com.brivitor.basic.data.db.room.entity.UserEntity;

import java.util.List;

/**
 * Local data: upload tasks, upload groups, upload history, the accounts used on this device and
 * the APKs that can be uploaded.
 */
public interface DbFetcher {

    void insertUpLoadingTask(Context context, List<UploadingFileEntity> fileEntities);

    void updateUpLoadingTask(Context context, UploadingFileEntity fileEntity);

    void updateUpLoadingTask(Context context, List<UploadingFileEntity> fileEntities);

    void deleteUpLoadingFile(Context context, UploadingFileEntity fileEntity);

    void deleteUploadingFiles(Context context, List<UploadingFileEntity> fileEntities);

    UploadingFileEntity getUpFileTask(Context context, int id);

    List<UploadingFileEntity> getAllUpFileTask(Context context, long userId);

    List<UploadingFileEntity> getUploadingListByFilepath(Context context, String filepath, long userId);

    /**
     * The tasks of the pad whose file is not the given one.
     */
    List<UploadingFileEntity> getUploadingListNotInFilepath(Context context, String padCode, String filepath, long userId);

    void insertUploadingFileGroup(Context context, List<UploadingFileGroupEntity> fileGroupEntities);

    void updateUploadingFileGroup(Context context, UploadingFileGroupEntity fileGroupEntity);

    void updateUploadingFileGroup(Context context, List<UploadingFileGroupEntity> fileGroupEntities);

    void updateUploadFileGroupStatus(Context context, int status, int groupId);

    void deleteUploadingFileGroup(Context context, UploadingFileGroupEntity fileGroupEntity);

    void deleteUploadFileGroups(Context context, List<UploadingFileGroupEntity> fileGroupEntities);

    UploadingFileGroupEntity getUpFileGroup(Context context, int groupId);

    UploadingFileGroupEntity getUpFileGroup(Context context, String filepath, long userId);

    List<UploadingFileGroupEntity> getAllUpFileGroups(Context context, long userId);

    void insertUploadFileHistory(Context context, UploadFileHistoryEntity historyEntity);

    List<UploadFileHistoryEntity> getUploadFileHistories(Context context, int limit);

    void updateAllHistoriesReadStatus(Context context, int read);

    void deleteUploadFileHistories(Context context, List<UploadFileHistoryEntity> historyEntities);

    void deleteAllUploadFileHistory(Context context);

    List<UploadApkEntity> getAllUpApkList(Context context);

    List<UserEntity> queryUserInfoFromDatabase(Context context);

    void insertNewUserIntoDataBase(Context context, UserEntity userEntity);

    void deleteUserInfoFromDatabase(Context context, String userid);

    void updateUseRloginTime(Context context, String userid, long loginTime);

    void updateUserPassword(Context context, String userid, String password);

    void updateUserIconUrl(Context context, String userid, String iconUrl);

    void updateUserNickName(Context context, String userid, String nickName);
}
