/*
 * Holds one pad's details within a group: names, ids, status codes, grant and expiry times, and a
 * selection flag. Two methods derive values. getLeftTime measures time left from a reference
 * instant kept in sysBeforeTime, and getPadName falls back to the user-given name. Both write a
 * field on first use, so calling these getters can change the object's state.
 */
package com.brivitor.basic.bean;

import android.text.TextUtils;

import com.brivitor.basic.DateUtil;

import java.io.Serializable;

public class GroupPadDetailBean implements Serializable {

    private String userPadName;
    private String userPadId;
    private long padExpireTime;
    private String padGrade;
    private int padId;
    private boolean padGrant;
    private String padGrantStatus;
    private int padStatus;
    private int maintStatus;
    private String enableStatus;
    private long padGrantEndTime;
    /**
     * Boxed, so it is null when never set, and unboxing it into an int would then throw.
     */
    private Integer mountStatus;
    private int isFack;
    private String uploadServer;
    private String padType;
    private int isFree = 0;
    private int groupId;
    private String padCode;
    /**
     * -1 marks the reference time as not yet taken; getLeftTime fills it with the current time in
     * milliseconds.
     */
    private long sysBeforeTime = -1;
    private String padName;
    public String getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isSelect = false;
    public int getPadId() {
        return padId;
    }

    public void setPadId(int padId) {
        this.padId = padId;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public String getUserPadName() {
        return userPadName;
    }

    public void setUserPadName(String userPadName) {
        this.userPadName = userPadName;
    }

    public long getPadExpireTime() {
        return padExpireTime;
    }

    public void setPadExpireTime(long padExpireTime) {
        this.padExpireTime = padExpireTime;
    }

    public long getSysBeforeTime() {
        return sysBeforeTime;
    }

    public void setSysBeforeTime(long sysBeforeTime) {
        this.sysBeforeTime = sysBeforeTime;
    }

    public String getLeftTime() {
        // The clock is read only once, so repeated calls measure from the same instant. The result
        // does not shrink between calls unless setSysBeforeTime(-1) resets it.
        if (-1 == sysBeforeTime) {
            sysBeforeTime = System.currentTimeMillis();
        }
        // When padGrant is true the grant end time is used, otherwise the expire time; both must
        // be epoch milliseconds to match currentTimeMillis. For example, padExpireTime 1,000,000
        // and sysBeforeTime 400,000 with no grant pass 600,000, and an end time already past
        // passes a negative value.
        return DateUtil.getIntervalTimes(padGrant ? padGrantEndTime - sysBeforeTime :
                padExpireTime - sysBeforeTime);
    }

    public boolean isPadGrant() {
        return padGrant;
    }

    public void setPadGrant(boolean padGrant) {
        this.padGrant = padGrant;
    }

    public long getPadGrantEndTime() {
        return padGrantEndTime;
    }

    public void setPadGrantEndTime(long padGrantEndTime) {
        this.padGrantEndTime = padGrantEndTime;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public int getMaintStatus() {
        return maintStatus;
    }

    public void setMaintStatus(int maintStatus) {
        this.maintStatus = maintStatus;
    }

    public int getPadStatus() {
        return padStatus;
    }

    public void setPadStatus(int padStatus) {
        this.padStatus = padStatus;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public Integer getMountStatus() {
        return mountStatus;
    }

    public void setMountStatus(Integer mountStatus) {
        this.mountStatus = mountStatus;
    }

    public int getIsFack() {
        return isFack;
    }

    public void setIsFack(int isFack) {
        this.isFack = isFack;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public void setUploadServer(String uploadServer) {
        this.uploadServer = uploadServer;
    }

    public String getPadType() {
        return padType;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadName() {
        // A null or empty padName is replaced by userPadName and stored. Later calls keep that
        // value even if setUserPadName changes, though setPadName can override it.
        if(TextUtils.isEmpty(padName)){
           padName=userPadName;
        }
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
