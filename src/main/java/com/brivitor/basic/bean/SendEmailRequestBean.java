package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Parameters of /hsz/oauth/post/sendEmailCode.
 */
public class SendEmailRequestBean implements Serializable {

    private int emailSendType;
    private String email;
    private String verifyCodeStyle;
    private String imageCode;
    private String challenge;
    private String validate;
    private String seccode;

    public int getEmailSendType() {
        return emailSendType;
    }

    public void setEmailSendType(int emailSendType) {
        this.emailSendType = emailSendType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVerifyCodeStyle() {
        return verifyCodeStyle;
    }

    public void setVerifyCodeStyle(String verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
    }

    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getSeccode() {
        return seccode;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }
}
