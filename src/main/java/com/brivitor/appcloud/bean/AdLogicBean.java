/*
 * Plain data holder with a getter and a setter for each of its eleven fields and no logic of its
 * own. Setters only assign, so no value is checked, converted or derived here. The day fields are
 * Strings, the time and interval fields are longs, and the status and count fields are ints. Until
 * they are set, the numeric fields read 0 and the String and list fields read null.
 */
package com.brivitor.appcloud.bean;

import com.brivitor.basic.bean.SplashAdsBean;

import java.util.List;

public class AdLogicBean {
    private int advertisingStatus;
    /**
     * The day values are kept as text, and no code here links them to the long time fields.
     */
    private String nowDay;
    private String apkType;
    private String firstDay;
    /**
     * The long time fields carry no unit or format rule in this class; whatever the caller sets is
     * returned unchanged.
     */
    private long nowTime;
    private long lastPartyTime;
    private long firstOfDayTime;
    private String lastPartyDay;
    private int dayCount;
    private long intervalTime;
    /**
     * The setter keeps the caller's list reference, and the getter returns that same reference.
     * Changes made to the list elsewhere therefore show through this bean.
     */
    private List<SplashAdsBean.PlatformsBean> platformsBeanList;

    public int getAdvertisingStatus() {
        return advertisingStatus;
    }

    public void setAdvertisingStatus(int advertisingStatus) {
        this.advertisingStatus = advertisingStatus;
    }

    public String getApkType() {
        return apkType;
    }

    public void setApkType(String apkType) {
        this.apkType = apkType;
    }

    public String getNowDay() {
        return nowDay;
    }

    public void setNowDay(String nowDay) {
        this.nowDay = nowDay;
    }
    public String getFirstDay() {
        return firstDay;
    }

    public void setFirstDay(String firstDay) {
        this.firstDay = firstDay;
    }

    public List<SplashAdsBean.PlatformsBean> getPlatformsBeanList() {
        return platformsBeanList;
    }

    public void setPlatformsBeanList(List<SplashAdsBean.PlatformsBean> platformsBeanList) {
        this.platformsBeanList = platformsBeanList;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getLastPartyTime() {
        return lastPartyTime;
    }

    public void setLastPartyTime(long lastPartyTime) {
        this.lastPartyTime = lastPartyTime;
    }

    public long getFirstOfDayTime() {
        return firstOfDayTime;
    }

    public void setFirstOfDayTime(long firstOfDayTime) {
        this.firstOfDayTime = firstOfDayTime;
    }

    public String getLastPartyDay() {
        return lastPartyDay;
    }

    public void setLastPartyDay(String lastPartyDay) {
        this.lastPartyDay = lastPartyDay;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }
}
