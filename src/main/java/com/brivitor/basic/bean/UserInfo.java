package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Reply of /hsz/user/post/findUserInfo.
 */
public class UserInfo implements Serializable {

    private String externalUserId;
    private String nickName;
    private String imageUrl;
    private String userEmail;

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
