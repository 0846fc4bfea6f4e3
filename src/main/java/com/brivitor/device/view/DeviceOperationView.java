package com.brivitor.device.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;
import com.brivitor.device.presenter.PadOpPresenter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Reboot and reset results each carry a success map and an error map (pad code to message) and
 * the total number of pads in the batch.
 */
public interface DeviceOperationView extends IBaseView {
    void rebootDevicesResult(ConcurrentHashMap<String, String> successMap, ConcurrentHashMap<String, String> errorMap, int total);

    void resetDevicesResult(ConcurrentHashMap<String, String> successMap, ConcurrentHashMap<String, String> errorMap, int total);
}
