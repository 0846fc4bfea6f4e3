package com.brivitor.basic.data.db.room.dao;

import com.brivitor.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.util.List;

public interface UploadFileGroupDao {

    void insertUploadFileGroup(UploadingFileGroupEntity fileGroupEntity);

    void insertUploadFileGroup(List<UploadingFileGroupEntity> fileGroupEntities);

    void deleteUploadFileGroup(UploadingFileGroupEntity fileGroupEntity);

    void deleteUploadFileGroups(List<UploadingFileGroupEntity> fileGroupEntities);

    void updateUploadFileGroup(UploadingFileGroupEntity fileGroupEntity);

    void updateUploadFileGroup(List<UploadingFileGroupEntity> fileGroupEntities);

    void deleteAllUploadFileGroup();

    /**
     * Looks up a group by owner plus file path. The overload that takes an int finds it by
     * row _id instead.
     */
    UploadingFileGroupEntity getUploadFileGroup(long userId, String filepath);

    UploadingFileGroupEntity getUploadFileGroup(int _id);

    List<UploadingFileGroupEntity> getAllUploadFileGroups(long userId);

    void updateUploadFileStatus(int groupId, int status);

    void updateUploadFileTotalPadCount(int _id, int totalPadCount);

    /**
     * Same update as the int overload, but the target group is chosen by userId plus file path
     * instead of by _id.
     */
    void updateUploadFileTotalPadCount(long userId, int totalPadCount, String filepath);
}
