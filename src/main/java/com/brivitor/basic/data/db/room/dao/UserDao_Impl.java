package com.brivitor.basic.data.db.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.brivitor.basic.data.db.room.entity.UserEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the user table, in the form of UploadFileDao_Impl.
 */
public class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<UserEntity> __insertionAdapter;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user`(`userid`,`username`,`password`,`iconurl`,`nickname`,`loginTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                bindString(stmt, 1, value.getUserid());
                bindString(stmt, 2, value.getUsername());
                bindString(stmt, 3, value.getPassword());
                bindString(stmt, 4, value.getIconurl());
                bindString(stmt, 5, value.getNickname());
                stmt.bindLong(6, value.getLoginTime());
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
    public void insertUser(UserEntity userEntity) {
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(userEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUser(String userid) {
        execute("delete from user where userid = ?", userid);
    }

    @Override
    public List<UserEntity> getAllUsers() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user order by loginTime desc", 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<UserEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserEntity _item = new UserEntity(
                        _cursor.getString(_cursor.getColumnIndexOrThrow("userid")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("username")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("password")));
                _item.setIconurl(_cursor.getString(_cursor.getColumnIndexOrThrow("iconurl")));
                _item.setNickname(_cursor.getString(_cursor.getColumnIndexOrThrow("nickname")));
                _item.setLoginTime(_cursor.getLong(_cursor.getColumnIndexOrThrow("loginTime")));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateLoginTime(String userid, long loginTime) {
        final SupportSQLiteStatement _stmt = __db.compileStatement("update user set loginTime = ? where userid = ?");
        _stmt.bindLong(1, loginTime);
        bindString(_stmt, 2, userid);
        run(_stmt);
    }

    @Override
    public void updatePassword(String userid, String password) {
        execute("update user set password = ? where userid = ?", password, userid);
    }

    @Override
    public void updateIconUrl(String userid, String iconurl) {
        execute("update user set iconurl = ? where userid = ?", iconurl, userid);
    }

    @Override
    public void updateNickName(String userid, String nickname) {
        execute("update user set nickname = ? where userid = ?", nickname, userid);
    }

    private void execute(String sql, String... args) {
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            bindString(_stmt, i + 1, args[i]);
        }
        run(_stmt);
    }

    private void run(SupportSQLiteStatement _stmt) {
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            try {
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }
}
