package com.brivitor.basic.data.db.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brivitor.basic.data.db.room.entity.UploadFileHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the upload_file_history table, in the form of UploadFileDao_Impl.
 */
public class UploadFileHistoryDao_Impl implements UploadFileHistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<UploadFileHistoryEntity> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<UploadFileHistoryEntity> __deletionAdapter;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfUpdateAllReadStatus;

    public UploadFileHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<UploadFileHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `upload_file_history`(`_id`,`filepath`,`filename`,`fileIcon`,`finishedSize`,`padCode`,`padName`,`autoInstall`,`packageName`,`md5`,`fileTrack`,`uploadUrl`,`result`,`createTime`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadFileHistoryEntity value) {
                stmt.bindLong(1, value.get_id());
                bindString(stmt, 2, value.getFilepath());
                bindString(stmt, 3, value.getFilename());
                bindString(stmt, 4, value.getFileIcon());
                stmt.bindLong(5, value.getFinishedSize());
                bindString(stmt, 6, value.getPadCode());
                bindString(stmt, 7, value.getPadName());
                bindString(stmt, 8, value.getAutoInstall());
                bindString(stmt, 9, value.getPackageName());
                bindString(stmt, 10, value.getMd5());
                bindString(stmt, 11, value.getFileTrack());
                bindString(stmt, 12, value.getUploadUrl());
                bindString(stmt, 13, value.getResult());
                stmt.bindLong(14, value.getCreateTime());
                stmt.bindLong(15, value.isRead() ? 1 : 0);
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<UploadFileHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `upload_file_history` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadFileHistoryEntity value) {
                stmt.bindLong(1, value.get_id());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from upload_file_history";
            }
        };
        this.__preparedStmtOfUpdateAllReadStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update upload_file_history set isRead = ?";
            }
        };
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertUploadFileHistory(UploadFileHistoryEntity historyEntity) {
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(historyEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUploadFileHistories(List<UploadFileHistoryEntity> historyEntities) {
        __db.beginTransaction();
        try {
            __deletionAdapter.handleMultiple(historyEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllUploadFileHistory() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<UploadFileHistoryEntity> getUploadFileHistories(int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from upload_file_history order by createTime desc limit ?", 1);
        _statement.bindLong(1, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<UploadFileHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UploadFileHistoryEntity _item = new UploadFileHistoryEntity(
                        _cursor.getString(_cursor.getColumnIndexOrThrow("filepath")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("filename")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("fileIcon")),
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("finishedSize")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("padCode")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("padName")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("autoInstall")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("packageName")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("md5")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("fileTrack")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("uploadUrl")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("result")));
                _item.set_id(_cursor.getInt(_cursor.getColumnIndexOrThrow("_id")));
                _item.setCreateTime(_cursor.getLong(_cursor.getColumnIndexOrThrow("createTime")));
                _item.setRead(_cursor.getInt(_cursor.getColumnIndexOrThrow("isRead")) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateAllReadStatus(int read) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllReadStatus.acquire();
        __db.beginTransaction();
        try {
            _stmt.bindLong(1, read);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAllReadStatus.release(_stmt);
        }
    }
}
