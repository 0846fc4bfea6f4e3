package com.brivitor.basic.data.db.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brivitor.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the uploading_file_group table, in the form of UploadFileDao_Impl.
 */
public class UploadFileGroupDao_Impl implements UploadFileGroupDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<UploadingFileGroupEntity> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity> __deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity> __updateAdapter;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UploadFileGroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<UploadingFileGroupEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `uploading_file_group`(`_id`,`filepath`,`filename`,`fileIcon`,`packageName`,`md5`,`upLoadFileState`,`totalPadCount`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
                bindGroup(stmt, value);
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `uploading_file_group` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
                stmt.bindLong(1, value.get_id());
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ROLLBACK `uploading_file_group` SET `_id` = ?,`filepath` = ?,`filename` = ?,`fileIcon` = ?,`packageName` = ?,`md5` = ?,`upLoadFileState` = ?,`totalPadCount` = ?,`userId` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
                bindGroup(stmt, value);
                stmt.bindLong(10, value.get_id());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from uploading_file_group";
            }
        };
    }

    private static void bindGroup(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
        stmt.bindLong(1, value.get_id());
        bindString(stmt, 2, value.getFilepath());
        bindString(stmt, 3, value.getFilename());
        bindString(stmt, 4, value.getFileIcon());
        bindString(stmt, 5, value.getPackageName());
        bindString(stmt, 6, value.getMd5());
        stmt.bindLong(7, value.getUpLoadFileState());
        stmt.bindLong(8, value.getTotalPadCount());
        stmt.bindLong(9, value.getUserId());
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertUploadFileGroup(UploadingFileGroupEntity fileGroupEntity) {
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(fileGroupEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertUploadFileGroup(List<UploadingFileGroupEntity> fileGroupEntities) {
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(fileGroupEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUploadFileGroup(UploadingFileGroupEntity fileGroupEntity) {
        __db.beginTransaction();
        try {
            __deletionAdapter.handle(fileGroupEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUploadFileGroups(List<UploadingFileGroupEntity> fileGroupEntities) {
        __db.beginTransaction();
        try {
            __deletionAdapter.handleMultiple(fileGroupEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUploadFileGroup(UploadingFileGroupEntity fileGroupEntity) {
        __db.beginTransaction();
        try {
            __updateAdapter.handle(fileGroupEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUploadFileGroup(List<UploadingFileGroupEntity> fileGroupEntities) {
        __db.beginTransaction();
        try {
            __updateAdapter.handleMultiple(fileGroupEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllUploadFileGroup() {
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
    public UploadingFileGroupEntity getUploadFileGroup(long userId, String filepath) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from uploading_file_group where userId = ? and filepath = ?", 2);
        _statement.bindLong(1, userId);
        if (filepath == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, filepath);
        }
        List<UploadingFileGroupEntity> list = query(_statement);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public UploadingFileGroupEntity getUploadFileGroup(int _id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from uploading_file_group where _id = ?", 1);
        _statement.bindLong(1, _id);
        List<UploadingFileGroupEntity> list = query(_statement);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<UploadingFileGroupEntity> getAllUploadFileGroups(long userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from uploading_file_group where userId = ?", 1);
        _statement.bindLong(1, userId);
        return query(_statement);
    }

    @Override
    public void updateUploadFileStatus(int groupId, int status) {
        execute("update uploading_file_group set upLoadFileState = ? where _id = ?", status, groupId);
    }

    @Override
    public void updateUploadFileTotalPadCount(int _id, int totalPadCount) {
        execute("update uploading_file_group set totalPadCount = ? where _id = ?", totalPadCount, _id);
    }

    @Override
    public void updateUploadFileTotalPadCount(long userId, int totalPadCount, String filepath) {
        final SupportSQLiteStatement _stmt = __db.compileStatement("update uploading_file_group set totalPadCount = ? where userId = ? and filepath = ?");
        _stmt.bindLong(1, totalPadCount);
        _stmt.bindLong(2, userId);
        bindString(_stmt, 3, filepath);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            try {
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void execute(String sql, long first, long second) {
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        _stmt.bindLong(1, first);
        _stmt.bindLong(2, second);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            try {
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    private List<UploadingFileGroupEntity> query(RoomSQLiteQuery _statement) {
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<UploadingFileGroupEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UploadingFileGroupEntity _item = new UploadingFileGroupEntity();
                _item.set_id(_cursor.getInt(_cursor.getColumnIndexOrThrow("_id")));
                _item.setFilepath(_cursor.getString(_cursor.getColumnIndexOrThrow("filepath")));
                _item.setFilename(_cursor.getString(_cursor.getColumnIndexOrThrow("filename")));
                _item.setFileIcon(_cursor.getString(_cursor.getColumnIndexOrThrow("fileIcon")));
                _item.setPackageName(_cursor.getString(_cursor.getColumnIndexOrThrow("packageName")));
                _item.setMd5(_cursor.getString(_cursor.getColumnIndexOrThrow("md5")));
                _item.setUpLoadFileState(_cursor.getInt(_cursor.getColumnIndexOrThrow("upLoadFileState")));
                _item.setTotalPadCount(_cursor.getInt(_cursor.getColumnIndexOrThrow("totalPadCount")));
                _item.setUserId(_cursor.getLong(_cursor.getColumnIndexOrThrow("userId")));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
