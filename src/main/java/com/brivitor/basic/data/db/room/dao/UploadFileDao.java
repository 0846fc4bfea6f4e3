package com.brivitor.basic.data.db.room.dao;

import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;

import java.util.List;

/**
 * Access to the uploading_file table; UploadFileDao_Impl carries the SQL.
 */
public interface UploadFileDao {

    void insertUpLoadTask(UploadingFileEntity fileEntity);

    void insertUpLoadTask(List<UploadingFileEntity> fileEntities);

    void deleteUpLoadFile(UploadingFileEntity fileEntity);

    void deleteUploadFiles(List<UploadingFileEntity> fileEntities);

    void updateUpLoadTask(UploadingFileEntity fileEntity);

    void updateUpLoadTask(List<UploadingFileEntity> fileEntities);

    void deleteAllUpLoadFile();

    List<UploadingFileEntity> getPadCodeUpFileTask(String padCode);

    List<UploadingFileEntity> getUpFileTaskByFilepath(String filepath, long userId);

    List<UploadingFileEntity> getUpFileTaskNotInFilepath(String padCode, String filepath, long userId);

    List<UploadingFileEntity> getAllUpFileTask(long userId);

    UploadingFileEntity getUpFileTask(int id);
}
