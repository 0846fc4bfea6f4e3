package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * Parameters of /hsz/sms/post/send; smsBusinessCode picks which of them are sent.
 */
public class SendSMSRequestBean implements Serializable {

    private String smsBusinessCode;
    private String mobilePhone;
    private String verifyCodeStyle;
    private String verificationCode;
    private String challenge;
    private String validate;
    private String secCode;
    private int userId;
    private String sessionId;

    public String getSmsBusinessCode() {
        return smsBusinessCode;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getVerifyCodeStyle() {
        return verifyCodeStyle;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getValidate() {
        return validate;
    }

    public String getSecCode() {
        return secCode;
    }

    public int getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSmsBusinessCode(String smsBusinessCode) {
        this.smsBusinessCode = smsBusinessCode;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setVerifyCodeStyle(String verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }
}
