package com.brivitor.basic.data.db.room.entity;

import java.io.Serializable;

/**
 * An account that has logged in on this device: a row of the user table.
 */
public class UserEntity implements Serializable {

    private String userid;
    private String username;
    private String password;
    private String iconurl;
    private String nickname;
    private long loginTime;

    public UserEntity(String userid, String username, String password) {
        this.userid = userid;
        this.username = username;
        this.password = password;
        this.loginTime = System.currentTimeMillis();
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
