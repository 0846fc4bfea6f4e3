package com.brivitor.basic.data.db.room.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.brivitor.basic.data.db.room.dao.UploadFileDao;
import com.brivitor.basic.data.db.room.dao.UploadFileDao_Impl;
import com.brivitor.basic.data.db.room.dao.UploadFileGroupDao;
import com.brivitor.basic.data.db.room.dao.UploadFileGroupDao_Impl;
import com.brivitor.basic.data.db.room.dao.UploadFileHistoryDao;
import com.brivitor.basic.data.db.room.dao.UploadFileHistoryDao_Impl;
import com.brivitor.basic.data.db.room.dao.UserDao;
import com.brivitor.basic.data.db.room.dao.UserDao_Impl;

/**
 * The tables of RFDatabase, in the form Room generates (Room.databaseBuilder finds this class by
 * its name).
 */
public class RFDatabase_Impl extends RFDatabase {
    private volatile UploadFileDao _uploadFileDao;
    private volatile UploadFileGroupDao _uploadFileGroupDao;
    private volatile UploadFileHistoryDao _uploadFileHistoryDao;
    private volatile UserDao _userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `uploading_file` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upLoadFileState` INTEGER NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `finishedSize` INTEGER NOT NULL, `padCode` TEXT, `padName` TEXT, `autoInstall` TEXT, `packageName` TEXT, `md5` TEXT, `fileTrack` TEXT, `uploadUrl` TEXT, `userId` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `uploading_file_group` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `packageName` TEXT, `md5` TEXT, `upLoadFileState` INTEGER NOT NULL, `totalPadCount` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_file_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `finishedSize` INTEGER NOT NULL, `padCode` TEXT, `padName` TEXT, `autoInstall` TEXT, `packageName` TEXT, `md5` TEXT, `fileTrack` TEXT, `uploadUrl` TEXT, `result` TEXT, `createTime` INTEGER NOT NULL, `isRead` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userid` TEXT NOT NULL, `username` TEXT, `password` TEXT, `iconurl` TEXT, `nickname` TEXT, `loginTime` INTEGER NOT NULL, PRIMARY KEY(`userid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"rf_database_1\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `uploading_file`");
                _db.execSQL("DROP TABLE IF EXISTS `uploading_file_group`");
                _db.execSQL("DROP TABLE IF EXISTS `upload_file_history`");
                _db.execSQL("DROP TABLE IF EXISTS `user`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
            }
        }, "rf_database_1", "rf_database_1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "uploading_file", "uploading_file_group", "upload_file_history", "user");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `uploading_file`");
            _db.execSQL("DELETE FROM `uploading_file_group`");
            _db.execSQL("DELETE FROM `upload_file_history`");
            _db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UploadFileDao uploadFileDao() {
        if (_uploadFileDao != null) {
            return _uploadFileDao;
        }
        synchronized (this) {
            if (_uploadFileDao == null) {
                _uploadFileDao = new UploadFileDao_Impl(this);
            }
            return _uploadFileDao;
        }
    }

    @Override
    public UploadFileGroupDao uploadFileGroupDao() {
        if (_uploadFileGroupDao != null) {
            return _uploadFileGroupDao;
        }
        synchronized (this) {
            if (_uploadFileGroupDao == null) {
                _uploadFileGroupDao = new UploadFileGroupDao_Impl(this);
            }
            return _uploadFileGroupDao;
        }
    }

    @Override
    public UploadFileHistoryDao uploadFileHistoryDao() {
        if (_uploadFileHistoryDao != null) {
            return _uploadFileHistoryDao;
        }
        synchronized (this) {
            if (_uploadFileHistoryDao == null) {
                _uploadFileHistoryDao = new UploadFileHistoryDao_Impl(this);
            }
            return _uploadFileHistoryDao;
        }
    }

    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        }
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDao_Impl(this);
            }
            return _userDao;
        }
    }
}
