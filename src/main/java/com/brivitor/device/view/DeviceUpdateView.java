package com.brivitor.device.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;
import com.brivitor.device.bean.DeviceUpdateBean;
import com.brivitor.device.presenter.PadUpdatePresenter;

/**
 * Callbacks for pad update state, the update page data and update failures.
 */
public interface DeviceUpdateView extends IBaseView {
    void showUpdateState(String buildNumber, boolean isFresh);

    void showDeviceUpdate(DeviceUpdateBean devicePageForH5, boolean isNeedJump);

    void showUpdateFault(String msg);

}
