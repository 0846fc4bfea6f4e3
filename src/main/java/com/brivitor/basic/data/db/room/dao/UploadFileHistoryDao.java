package com.brivitor.basic.data.db.room.dao;

import com.brivitor.basic.data.db.room.entity.UploadFileHistoryEntity;

import java.util.List;

/**
 * Access to the upload_file_history table.
 */
public interface UploadFileHistoryDao {

    void insertUploadFileHistory(UploadFileHistoryEntity historyEntity);

    void deleteUploadFileHistories(List<UploadFileHistoryEntity> historyEntities);

    void deleteAllUploadFileHistory();

    /**
     * The newest histories first, at most limit of them.
     */
    List<UploadFileHistoryEntity> getUploadFileHistories(int limit);

    void updateAllReadStatus(int read);
}
