package com.brivitor.basic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's pads with the control and video servers they use.
 */
public class DeviceBean implements Serializable {

    private List<PadBean> padList;
    private List<ControlBean> controlList;
    private List<VideoBean> videoList;
    private int totalPage;
    private int currentPage;
    private long timeStamp;
    private long remainingTime;
    private long bindInterval;
    private long remindInterval;
    private int remindCount;
    private int isApplyTaste;
    private long padExpireTime;
    private String remindSwitch;
    private String remindMessage;

    public List<PadBean> getPadList() {
        return padList;
    }

    public void setPadList(List<PadBean> padList) {
        this.padList = padList;
    }

    public List<ControlBean> getControlList() {
        return controlList;
    }

    public void setControlList(List<ControlBean> controlList) {
        this.controlList = controlList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public long getBindInterval() {
        return bindInterval;
    }

    public long getRemindInterval() {
        return remindInterval;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public int getIsApplyTaste() {
        return isApplyTaste;
    }

    public long getPadExpireTime() {
        return padExpireTime;
    }

    public void setRemindSwitch(String remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public void setRemindMessage(String remindMessage) {
        this.remindMessage = remindMessage;
    }
}
