package com.brivitor.basic.data.db.room.dao;

import com.brivitor.basic.data.db.room.entity.UserEntity;

import java.util.List;

/**
 * Access to the user table.
 */
public interface UserDao {

    void insertUser(UserEntity userEntity);

    void deleteUser(String userid);

    /**
     * The accounts, the one logged in last first.
     */
    List<UserEntity> getAllUsers();

    void updateLoginTime(String userid, long loginTime);

    void updatePassword(String userid, String password);

    void updateIconUrl(String userid, String iconurl);

    void updateNickName(String userid, String nickname);
}
