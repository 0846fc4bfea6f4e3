package com.brivitor.device.presenter.impl;

import com.brivitor.device.presenter.UploadApkManagePresenter;

/**
 * Concrete presenter with no behavior beyond UploadApkManagePresenter.
 */
public class DevicePresenter extends UploadApkManagePresenter {

    public DevicePresenter() {
    }

}
