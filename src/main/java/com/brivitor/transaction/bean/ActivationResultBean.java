/*
 * Holds one activation outcome for a pad. The constructor sets the name, code, message and success
 * flag. padCode, padId, userPadId and groupId stay null until their setters run.
 */
package com.brivitor.transaction.bean;

import java.io.Serializable;

public class ActivationResultBean implements Serializable {
    /**
     * Marked deprecated and not set by the constructor, so it reads null unless setActivatedState
     * is called.
     */
    @Deprecated
    private String activatedState;

    private String activationCode;
    private String activationMsg;
    private String padName;
    private String padCode;
    /**
     * A primitive, so it defaults to false. Its accessors follow the JavaBean boolean form
     * isSuccess/setSuccess rather than the field name.
     */
    private boolean isSuccess;
    private Integer padId;
    private Integer userPadId;
    private Integer groupId;

    /**
     * The ids and padCode are not part of construction. Until their setters are called, getPadId,
     * getUserPadId and getGroupId return null rather than 0.
     */
    public ActivationResultBean(String padName, String activationCode, String activationMsg, boolean isSuccess) {
        this.padName = padName;
        this.activationCode = activationCode;
        this.activationMsg = activationMsg;
        this.isSuccess = isSuccess;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public Integer getPadId() {
        return padId;
    }

    public void setPadId(Integer padId) {
        this.padId = padId;
    }

    public Integer getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(Integer userPadId) {
        this.userPadId = userPadId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getActivationMsg() {
        return activationMsg;
    }

    public void setActivationMsg(String activationMsg) {
        this.activationMsg = activationMsg;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getActivatedState() {
        return activatedState;
    }

    public void setActivatedState(String activatedState) {
        this.activatedState = activatedState;
    }

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
