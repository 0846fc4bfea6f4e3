package com.brivitor.basic.bean;

import com.brivitor.basic.DateUtil;

import java.io.Serializable;

/**
 * A cloud phone of the user.
 */
public class PadBean implements Serializable {

    private int padId;
    private String userPadId;
    private String padCode;
    private String padName;
    private int groupId;
    private String padGrade;
    private String padType;
    private int padStatus;
    private int maintStatus;
    private int depthRestartStatus;
    private String enableStatus;
    private String recoveryStatus;
    private String padGrantStatus;
    private long grantEndTime;
    private int isShareScreen;
    private String isShowPadRenewalBtn;
    private int leftOnlineTime;
    private int isFree;
    private int isFack;
    private String remark;
    private String remindSwitch;
    private long expireTime;
    private long bindTime;
    private String controlCode;
    private String videoCode;
    private String controlProtocol;
    private Integer mountStatus;
    private int adPlayTime;
    private String uploadServer;
    private String idcCode;
    private String idcDomainName;
    private int pageNum;

    public int getPadId() {
        return padId;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadName() {
        return padName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public String getPadType() {
        return padType;
    }

    public int getPadStatus() {
        return padStatus;
    }

    public int getMaintStatus() {
        return maintStatus;
    }

    public int getDepthRestartStatus() {
        return depthRestartStatus;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public String getRecoveryStatus() {
        return recoveryStatus;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public long getGrantEndTime() {
        return grantEndTime;
    }

    public int getIsShareScreen() {
        return isShareScreen;
    }

    public String getIsShowPadRenewalBtn() {
        return isShowPadRenewalBtn;
    }

    public int getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsFack() {
        return isFack;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemindSwitch() {
        return remindSwitch;
    }

    public void setRemindSwitch(String remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getBindTime() {
        return bindTime;
    }

    public String getControlCode() {
        return controlCode;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public String getControlProtocol() {
        return controlProtocol;
    }

    public Integer getMountStatus() {
        return mountStatus;
    }

    public int getAdPlayTime() {
        return adPlayTime;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public String getIdcDomainName() {
        return idcDomainName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Time left until the pad expires, counted from now.
     */
    public String getLeftTime() {
        return DateUtil.getIntervalTimes(expireTime - System.currentTimeMillis());
    }
}
