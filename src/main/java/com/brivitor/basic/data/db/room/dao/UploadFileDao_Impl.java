/*
 * Maps UploadingFileEntity objects to and from rows of the uploading_file table through Room's
 * support SQLite layer. The constructor prepares four statements against the one shared
 * RoomDatabase: an insert-or-replace, a delete by _id, an update by _id and a delete of every row.
 * Each write method runs inside its own transaction, so a list call commits all of its rows or
 * none. The read methods acquire a pooled query and bind their arguments in placeholder order.
 * They then copy each cursor row field by field into a new entity, and close the cursor and
 * release the query in a finally block. The fourteen column names, the bind positions in both
 * adapters and the cursor reads all share one order, so they must be changed together.
 */
package com.brivitor.basic.data.db.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brivitor.basic.data.db.room.entity.UploadingFileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UploadFileDao with fixed SQL strings. It keeps no state beyond the database handle
 * and the statements built from it, so one instance can serve every call.
 */
public class UploadFileDao_Impl implements UploadFileDao {
    /**
     * Shared by every adapter and query below; it supplies the transactions for the writes and
     * runs the read queries.
     */
    private final RoomDatabase __db;
    /**
     * Binds all fourteen columns of an entity into the INSERT OR REPLACE statement; both
     * insertUpLoadTask overloads go through it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUploadingFileEntity;

    /**
     * Deletes by primary key alone. Only get_id() is bound, so the other fields of the passed
     * entity have no effect on which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadingFileEntity;

    /**
     * Rewrites every column of the row whose _id matches the entity's id; both updateUpLoadTask
     * overloads go through it.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadingFileEntity;

    /**
     * Statement with no arguments that empties the table. SharedSQLiteStatement hands out its
     * compiled statement through acquire and takes it back through release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUpLoadFile;

    /**
     * Builds all adapters up front against the same database, so the SQL text is fixed here and
     * only the bound values change from call to call.
     */
    public UploadFileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUploadingFileEntity = new EntityInsertionAdapter<UploadingFileEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so such an entity is written with NULL
                // instead of the literal key 0, while a nonzero id is written as given. With OR
                // REPLACE, a row that clashes on a unique constraint, for example an existing row
                // with _id 5 when inserting id 5, is deleted and replaced by the new row instead
                // of the insert failing.
                return "INSERT OR REPLACE INTO `uploading_file`(`_id`,`upLoadFileState`,`filepath`,`filename`,`fileIcon`,`finishedSize`,`padCode`,`padName`,`autoInstall`,`packageName`,`md5`,`fileTrack`,`uploadUrl`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadingFileEntity value) {
                // Positions 1 to 14 follow the column list in createQuery exactly. Primitive
                // fields go through bindLong and have no null case. Each String field is checked
                // first, because a null has to go through bindNull; Android's bindString does not
                // accept null.
                stmt.bindLong(1, value.get_id());
                stmt.bindLong(2, value.getUpLoadFileState());
                if (value.getFilepath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilepath());
                }
                if (value.getFilename() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilename());
                }
                if (value.getFileIcon() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileIcon());
                }
                stmt.bindLong(6, value.getFinishedSize());
                if (value.getPadCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPadCode());
                }
                if (value.getPadName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPadName());
                }
                if (value.getAutoInstall() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAutoInstall());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPackageName());
                }
                if (value.getMd5() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMd5());
                }
                if (value.getFileTrack() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFileTrack());
                }
                if (value.getUploadUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUploadUrl());
                }
                // userId closes the fourteen positions. Adding a column means adding a placeholder
                // in createQuery and a bind here at the matching index, and the same again in the
                // update adapter.
                stmt.bindLong(14, value.getUserId());
            }
        };
        this.__deletionAdapterOfUploadingFileEntity = new EntityDeletionOrUpdateAdapter<UploadingFileEntity>(__db) {
            @Override
            public String createQuery() {
                // Deleting an entity whose _id has no row changes nothing and raises no error.
                return "DELETE FROM `uploading_file` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadingFileEntity value) {
                stmt.bindLong(1, value.get_id());
            }
        };
        this.__updateAdapterOfUploadingFileEntity = new EntityDeletionOrUpdateAdapter<UploadingFileEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ROLLBACK means a constraint failure aborts and rolls back the whole
                // transaction opened by the calling method, so in the list overload the rows
                // already updated before the failing one are undone too. The SET also writes _id,
                // but the WHERE binds the same id, so the key stays as it was. An entity whose id
                // matches no row updates nothing.
                return "UPDATE OR ROLLBACK `uploading_file` SET `_id` = ?,`upLoadFileState` = ?,`filepath` = ?,`filename` = ?,`fileIcon` = ?,`finishedSize` = ?,`padCode` = ?,`padName` = ?,`autoInstall` = ?,`packageName` = ?,`md5` = ?,`fileTrack` = ?,`uploadUrl` = ?,`userId` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadingFileEntity value) {
                // Positions 1 to 14 mirror the insert binding one for one, so these two bind
                // methods must change together.
                stmt.bindLong(1, value.get_id());
                stmt.bindLong(2, value.getUpLoadFileState());
                if (value.getFilepath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilepath());
                }
                if (value.getFilename() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilename());
                }
                if (value.getFileIcon() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileIcon());
                }
                stmt.bindLong(6, value.getFinishedSize());
                if (value.getPadCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPadCode());
                }
                if (value.getPadName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPadName());
                }
                if (value.getAutoInstall() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAutoInstall());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPackageName());
                }
                if (value.getMd5() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMd5());
                }
                if (value.getFileTrack() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFileTrack());
                }
                if (value.getUploadUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUploadUrl());
                }
                stmt.bindLong(14, value.getUserId());
                // Position 15 feeds the WHERE clause. It reuses get_id(), which is why writing _id
                // at position 1 never moves a row to a new key.
                stmt.bindLong(15, value.get_id());
            }
        };
        this.__preparedStmtOfDeleteAllUpLoadFile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed, across every userId and
                // padCode.
                final String _query = "delete from uploading_file";
                return _query;
            }

        };
    }

    @Override
    public void insertUpLoadTask(UploadingFileEntity fileEntity) {
        // The insert runs after the transaction opens. If it throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls the insert back.
        __db.beginTransaction();
        try {
            // insert binds the entity through the adapter's bind method above and executes the
            // statement once.
            __insertionAdapterOfUploadingFileEntity.insert(fileEntity);
            // This line is only reached when the insert did not throw. Without it, endTransaction
            // would roll back even a successful insert.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertUpLoadTask(List<UploadingFileEntity> fileEntities) {
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction. If the third of five entities fails,
            // the first two are rolled back as well.
            __insertionAdapterOfUploadingFileEntity.insert(fileEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUpLoadFile(UploadingFileEntity fileEntity) {
        __db.beginTransaction();
        try {
            // handle binds only the id, so any entity carrying the right _id deletes the row; the
            // row count that handle returns is discarded here.
            __deletionAdapterOfUploadingFileEntity.handle(fileEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUploadFiles(List<UploadingFileEntity> fileEntities) {
        __db.beginTransaction();
        try {
            // All listed rows are deleted in one transaction. An entity without a matching row is
            // passed over silently while the rest are still deleted.
            __deletionAdapterOfUploadingFileEntity.handleMultiple(fileEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUpLoadTask(UploadingFileEntity fileEntity) {
        __db.beginTransaction();
        try {
            // The count of changed rows returned by handle is ignored, so a caller can't tell from
            // this method whether the id existed.
            __updateAdapterOfUploadingFileEntity.handle(fileEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUpLoadTask(List<UploadingFileEntity> fileEntities) {
        __db.beginTransaction();
        try {
            // Every entity is updated in one transaction. Combined with OR ROLLBACK, a conflict on
            // any one of them leaves none updated.
            __updateAdapterOfUploadingFileEntity.handleMultiple(fileEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllUpLoadFile() {
        // The statement is acquired before the transaction and released only after endTransaction
        // in the finally block, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUpLoadFile.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, which is dropped here; on an
            // empty table it removes nothing and succeeds.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllUpLoadFile.release(_stmt);
        }
    }

    @Override
    public List<UploadingFileEntity> getPadCodeUpFileTask(String padCode) {
        // Matches on padCode only, with no userId filter, so tasks of every user with that code
        // are returned.
        final String _sql = "select * from uploading_file where padCode = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null padCode is bound as NULL, but padCode = NULL is never true in SQL. A null
        // argument therefore always yields an empty list, not the rows whose padCode is null.
        if (padCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, padCode);
        }
        // Reads run directly on the database without the transaction used by the write methods.
        // The cursor must be closed in the finally block below.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException when a column is missing, so a renamed column fails
            // here instead of mapping the wrong data.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfUpLoadFileState = _cursor.getColumnIndexOrThrow("upLoadFileState");
            final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
            final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
            final int _cursorIndexOfFileIcon = _cursor.getColumnIndexOrThrow("fileIcon");
            final int _cursorIndexOfFinishedSize = _cursor.getColumnIndexOrThrow("finishedSize");
            final int _cursorIndexOfPadCode = _cursor.getColumnIndexOrThrow("padCode");
            final int _cursorIndexOfPadName = _cursor.getColumnIndexOrThrow("padName");
            final int _cursorIndexOfAutoInstall = _cursor.getColumnIndexOrThrow("autoInstall");
            final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfFileTrack = _cursor.getColumnIndexOrThrow("fileTrack");
            final int _cursorIndexOfUploadUrl = _cursor.getColumnIndexOrThrow("uploadUrl");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            // getCount sizes the list to the number of rows up front. With no matching rows the
            // method returns an empty list, never null.
            final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
            // Each row becomes a new entity, filled setter by setter in column order.
            while(_cursor.moveToNext()) {
                final UploadingFileEntity _item;
                _item = new UploadingFileEntity();
                final int _tmp;
                // _id and upLoadFileState are read as int, while finishedSize and userId are read
                // as long, matching the types the entity's setters take.
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUpLoadFileState);
                _item.setUpLoadFileState(_tmp_1);
                final String _tmp_2;
                // getString returns null for a NULL column, so nullable text fields come back as
                // null, not as empty strings.
                _tmp_2 = _cursor.getString(_cursorIndexOfFilepath);
                _item.setFilepath(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfFilename);
                _item.setFilename(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfFileIcon);
                _item.setFileIcon(_tmp_4);
                final long _tmp_5;
                _tmp_5 = _cursor.getLong(_cursorIndexOfFinishedSize);
                _item.setFinishedSize(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfPadCode);
                _item.setPadCode(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfPadName);
                _item.setPadName(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAutoInstall);
                _item.setAutoInstall(_tmp_8);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfPackageName);
                _item.setPackageName(_tmp_9);
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFileTrack);
                _item.setFileTrack(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfUploadUrl);
                _item.setUploadUrl(_tmp_12);
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmp_13);
                _result.add(_item);
            }
            // The return inside try still runs the finally block, so the caller receives a fully
            // built list that no longer depends on the cursor.
            return _result;
        } finally {
            // The cursor is closed before the query is released, on both the normal path and the
            // exception path.
            _cursor.close();
            // release returns the RoomSQLiteQuery to Room's pool, so the statement must not be
            // used after this line.
            _statement.release();
        }
    }

    @Override
    public List<UploadingFileEntity> getUpFileTaskByFilepath(String filepath, long userId) {
        // Filters on both userId and filepath, so the same file path stored under another user is
        // not returned.
        final String _sql = "select * from uploading_file where userId=? and filepath=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // userId binds to the first placeholder and filepath to the second, following their order
        // in the SQL, not in the parameter list.
        _statement.bindLong(1, userId);
        // As with padCode above, a null filepath makes the filepath = NULL test fail for every
        // row, so the result is an empty list.
        if (filepath == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, filepath);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfUpLoadFileState = _cursor.getColumnIndexOrThrow("upLoadFileState");
            final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
            final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
            final int _cursorIndexOfFileIcon = _cursor.getColumnIndexOrThrow("fileIcon");
            final int _cursorIndexOfFinishedSize = _cursor.getColumnIndexOrThrow("finishedSize");
            final int _cursorIndexOfPadCode = _cursor.getColumnIndexOrThrow("padCode");
            final int _cursorIndexOfPadName = _cursor.getColumnIndexOrThrow("padName");
            final int _cursorIndexOfAutoInstall = _cursor.getColumnIndexOrThrow("autoInstall");
            final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfFileTrack = _cursor.getColumnIndexOrThrow("fileTrack");
            final int _cursorIndexOfUploadUrl = _cursor.getColumnIndexOrThrow("uploadUrl");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadingFileEntity _item;
                _item = new UploadingFileEntity();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUpLoadFileState);
                _item.setUpLoadFileState(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFilepath);
                _item.setFilepath(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfFilename);
                _item.setFilename(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfFileIcon);
                _item.setFileIcon(_tmp_4);
                final long _tmp_5;
                _tmp_5 = _cursor.getLong(_cursorIndexOfFinishedSize);
                _item.setFinishedSize(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfPadCode);
                _item.setPadCode(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfPadName);
                _item.setPadName(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAutoInstall);
                _item.setAutoInstall(_tmp_8);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfPackageName);
                _item.setPackageName(_tmp_9);
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFileTrack);
                _item.setFileTrack(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfUploadUrl);
                _item.setUploadUrl(_tmp_12);
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmp_13);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<UploadingFileEntity> getUpFileTaskNotInFilepath(String padCode,
                                                                String filepath, long userId) {
        // NOT IN with a single placeholder compares against one value, so it acts like filepath <>
        // ?. With filepath "a.apk" it returns that user's rows for that padCode whose path is
        // anything other than "a.apk". Rows with a NULL filepath never match. A null argument
        // makes NOT IN (NULL) unknown for every row, so the result is then empty.
        final String _sql = "select * from uploading_file where userId =? and padCode = ? and filepath not in (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // The bind order is userId, padCode, filepath, following the placeholders, not the
        // parameter list.
        _statement.bindLong(1, userId);
        if (padCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, padCode);
        }
        // The same null rule applies here, but a null filepath empties the result even when userId
        // and padCode both match rows.
        if (filepath == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, filepath);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfUpLoadFileState = _cursor.getColumnIndexOrThrow("upLoadFileState");
            final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
            final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
            final int _cursorIndexOfFileIcon = _cursor.getColumnIndexOrThrow("fileIcon");
            final int _cursorIndexOfFinishedSize = _cursor.getColumnIndexOrThrow("finishedSize");
            final int _cursorIndexOfPadCode = _cursor.getColumnIndexOrThrow("padCode");
            final int _cursorIndexOfPadName = _cursor.getColumnIndexOrThrow("padName");
            final int _cursorIndexOfAutoInstall = _cursor.getColumnIndexOrThrow("autoInstall");
            final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfFileTrack = _cursor.getColumnIndexOrThrow("fileTrack");
            final int _cursorIndexOfUploadUrl = _cursor.getColumnIndexOrThrow("uploadUrl");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadingFileEntity _item;
                _item = new UploadingFileEntity();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUpLoadFileState);
                _item.setUpLoadFileState(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFilepath);
                _item.setFilepath(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfFilename);
                _item.setFilename(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfFileIcon);
                _item.setFileIcon(_tmp_4);
                final long _tmp_5;
                _tmp_5 = _cursor.getLong(_cursorIndexOfFinishedSize);
                _item.setFinishedSize(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfPadCode);
                _item.setPadCode(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfPadName);
                _item.setPadName(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAutoInstall);
                _item.setAutoInstall(_tmp_8);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfPackageName);
                _item.setPackageName(_tmp_9);
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFileTrack);
                _item.setFileTrack(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfUploadUrl);
                _item.setUploadUrl(_tmp_12);
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmp_13);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<UploadingFileEntity> getAllUpFileTask(long userId) {
        // Returns every task of one user, whatever its padCode or filepath; a user with no rows
        // gets an empty list.
        final String _sql = "select * from uploading_file where userId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // userId is a primitive long, so there is no null case to bind.
        _statement.bindLong(1, userId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfUpLoadFileState = _cursor.getColumnIndexOrThrow("upLoadFileState");
            final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
            final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
            final int _cursorIndexOfFileIcon = _cursor.getColumnIndexOrThrow("fileIcon");
            final int _cursorIndexOfFinishedSize = _cursor.getColumnIndexOrThrow("finishedSize");
            final int _cursorIndexOfPadCode = _cursor.getColumnIndexOrThrow("padCode");
            final int _cursorIndexOfPadName = _cursor.getColumnIndexOrThrow("padName");
            final int _cursorIndexOfAutoInstall = _cursor.getColumnIndexOrThrow("autoInstall");
            final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfFileTrack = _cursor.getColumnIndexOrThrow("fileTrack");
            final int _cursorIndexOfUploadUrl = _cursor.getColumnIndexOrThrow("uploadUrl");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadingFileEntity _item;
                _item = new UploadingFileEntity();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.set_id(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUpLoadFileState);
                _item.setUpLoadFileState(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFilepath);
                _item.setFilepath(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfFilename);
                _item.setFilename(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfFileIcon);
                _item.setFileIcon(_tmp_4);
                final long _tmp_5;
                _tmp_5 = _cursor.getLong(_cursorIndexOfFinishedSize);
                _item.setFinishedSize(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfPadCode);
                _item.setPadCode(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfPadName);
                _item.setPadName(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAutoInstall);
                _item.setAutoInstall(_tmp_8);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfPackageName);
                _item.setPackageName(_tmp_9);
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFileTrack);
                _item.setFileTrack(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfUploadUrl);
                _item.setUploadUrl(_tmp_12);
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmp_13);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UploadingFileEntity getUpFileTask(int id) {
        // Unlike the list queries, this one maps at most one row: moveToFirst reads only the first
        // match.
        final String _sql = "select * from uploading_file where _id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfUpLoadFileState = _cursor.getColumnIndexOrThrow("upLoadFileState");
            final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
            final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
            final int _cursorIndexOfFileIcon = _cursor.getColumnIndexOrThrow("fileIcon");
            final int _cursorIndexOfFinishedSize = _cursor.getColumnIndexOrThrow("finishedSize");
            final int _cursorIndexOfPadCode = _cursor.getColumnIndexOrThrow("padCode");
            final int _cursorIndexOfPadName = _cursor.getColumnIndexOrThrow("padName");
            final int _cursorIndexOfAutoInstall = _cursor.getColumnIndexOrThrow("autoInstall");
            final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfFileTrack = _cursor.getColumnIndexOrThrow("fileTrack");
            final int _cursorIndexOfUploadUrl = _cursor.getColumnIndexOrThrow("uploadUrl");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final UploadingFileEntity _result;
            // moveToFirst returns false on an empty cursor, and that is the only path to a null
            // result.
            if(_cursor.moveToFirst()) {
                _result = new UploadingFileEntity();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _result.set_id(_tmp);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUpLoadFileState);
                _result.setUpLoadFileState(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFilepath);
                _result.setFilepath(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfFilename);
                _result.setFilename(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfFileIcon);
                _result.setFileIcon(_tmp_4);
                final long _tmp_5;
                _tmp_5 = _cursor.getLong(_cursorIndexOfFinishedSize);
                _result.setFinishedSize(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfPadCode);
                _result.setPadCode(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfPadName);
                _result.setPadName(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAutoInstall);
                _result.setAutoInstall(_tmp_8);
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfPackageName);
                _result.setPackageName(_tmp_9);
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfMd5);
                _result.setMd5(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.getString(_cursorIndexOfFileTrack);
                _result.setFileTrack(_tmp_11);
                final String _tmp_12;
                _tmp_12 = _cursor.getString(_cursorIndexOfUploadUrl);
                _result.setUploadUrl(_tmp_12);
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmp_13);
            } else {
                // Callers must check for null. An id with no row, for instance one already removed
                // by deleteUpLoadFile, lands here.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released here whether or not a row was found.
            _cursor.close();
            _statement.release();
        }
    }
}
