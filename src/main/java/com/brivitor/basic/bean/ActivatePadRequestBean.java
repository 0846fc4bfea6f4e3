package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Parameters of /hsz/assets/post/activatePad.
 */
public class ActivatePadRequestBean implements Serializable {

    private int userId;
    private String sessionId;
    private String accessToken;
    private String verifyCodeStyle;
    private String verificationCode;
    private String challenge;
    private String secCode;
    private String validate;
    private String activationCodes;
    private int activationType;
    private int groupId;
    private String userPadIds;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getVerifyCodeStyle() {
        return verifyCodeStyle;
    }

    public void setVerifyCodeStyle(String verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSecCode() {
        return secCode;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getActivationCodes() {
        return activationCodes;
    }

    public void setActivationCodes(String activationCodes) {
        this.activationCodes = activationCodes;
    }

    public int getActivationType() {
        return activationType;
    }

    public void setActivationType(int activationType) {
        this.activationType = activationType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getUserPadIds() {
        return userPadIds;
    }

    public void setUserPadIds(String userPadIds) {
        this.userPadIds = userPadIds;
    }
}
