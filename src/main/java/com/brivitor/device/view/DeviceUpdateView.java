/*
 * View callbacks for a device update: a status message with a play flag, the update data with
 * whether play is allowed, and a failure message.
 */
package com.brivitor.device.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;
import com.brivitor.device.bean.DeviceUpdateBean;
import com.brivitor.device.presenter.PadUpdatePresenter;

public interface DeviceUpdateView extends IBaseView {
    void showUpdateState(String message, boolean play);

    void showDeviceUpdate(DeviceUpdateBean deviceUpdate, boolean canPlay);

    void showUpdateFault(String msg);

}
