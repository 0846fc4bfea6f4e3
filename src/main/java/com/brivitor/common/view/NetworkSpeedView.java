package com.brivitor.common.view;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.bizlibrary.uibase.mvp.IBaseView;

import java.util.List;

/**
 * The network test screen: the user's groups to pick from, then the picked group's pads to test.
 */
public interface NetworkSpeedView extends IBaseView {
    void setGroups(List<GroupBean> groups);

    void setSelectedName(String selectedName);

    void setDevice(DeviceBean device);

    void showToast(String msg);
}
