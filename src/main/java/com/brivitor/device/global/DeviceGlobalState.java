/*
 * Process-wide holder of device page state, read and written through plain getters and setters. It
 * covers selection, paging, groups, IDC domain info, user grades and an apply flag. The single
 * instance is created lazily when getInstance is first called. Nothing here is synchronized, and
 * values persist until they are overwritten or the process ends.
 */
package com.brivitor.device.global;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.IdcDomainInfo;
import com.brivitor.basic.cc.CCSPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面全局状态封装
 */
public class DeviceGlobalState {

    private boolean ready = false;
    private boolean showGuide = false;
    private int pageIndex = 0;
    private int pageCount = 0;
    private DeviceBean currentDevice;
    private DeviceBean selectedDevice;
    private List<GroupBean> groups;

    private boolean tabsReady = false;
    private List<IdcDomainInfo> idcDomains;
    private List<String> userGrades = new ArrayList<>();
    private boolean checked = false;
    private boolean applyDisabled = true; //是否禁用申请

    private DeviceGlobalState() {}

    public static DeviceGlobalState getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setCurrentDevice(DeviceBean currentDevice) {
        this.currentDevice = currentDevice;
    }

    public DeviceBean getCurrentDevice() {
        return currentDevice;
    }

    public DeviceBean getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(DeviceBean selectedDevice) {
        this.selectedDevice = selectedDevice;
    }

    public List<GroupBean> getGroups() {
        // A null field yields a fresh empty list on each call, so items added to that result are
        // not stored.
        return groups == null?new ArrayList<>():groups;
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    public boolean isTabsReady() {
        return tabsReady;
    }

    public void setTabsReady(boolean tabsReady) {
        this.tabsReady = tabsReady;
    }

    public List<IdcDomainInfo> getIdcDomains() {
        return idcDomains;
    }

    public void setIdcDomains(List<IdcDomainInfo> idcDomains) {
        this.idcDomains = idcDomains;
    }

    public List<String> getUserGrades() {
        // Starts as an empty list, but the setter may store null; in that case a fresh empty list
        // is returned.
        return userGrades == null?new ArrayList<>():userGrades;
    }

    public void setUserGrades(List<String> userGrades) {
        this.userGrades = userGrades;
    }

    public void loadApplyState(){
        // Reads the is_apply preference, defaulting to 1. Only the value 1 leaves applying
        // enabled; 0 or 2, for example, sets applyDisabled to true. The cast requires the stored
        // value to be an integer.
        int applyStatus = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "is_apply", 1);
        applyDisabled = applyStatus != 1;
    }

    /**
     * The JVM initializes this class, and so builds INSTANCE, only on first access, which gives
     * lazy, once-only creation without locks.
     */
    private static class InstanceHolder {
        private static final DeviceGlobalState INSTANCE = new DeviceGlobalState();
    }
}
