/*
 * View callbacks for loading pads for a group, with the group id passed back, and for loading the
 * group list; each has a success call with data and a failure call with a message.
 */
package com.brivitor.device.view;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.bizlibrary.uibase.mvp.IBaseView;
import com.brivitor.device.presenter.PadStatusPresenter;

import java.util.List;

public interface PadListView extends IBaseView {

    void getPadsSuccess(DeviceBean deviceBean, int groupId);

    void getPadsFault(String message);

    void getGroupSuccess(List<GroupBean> groupList);

    void getGroupFault(String message);//获取分组列表接口失败

}
