package com.brivitor.common.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.common.view.NetworkSpeedView;

public abstract class NetworkSpeedPresenter extends AbsPresenter<NetworkSpeedView> {
    /**
     * 获取分组列表
     */
    public abstract void loadGroups();

    /**
     * 获取分组下的设备（含控制、视频节点）
     *
     * @param groupId
     */
    public abstract void loadDevice(String groupId);
}
