package com.brivitor.device.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;
import com.brivitor.device.presenter.PadOpPresenter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Reboot and reset results each carry the pad id map, a per-pad message map and a status code.
 */
public interface DeviceOperationView extends IBaseView {
    void rebootDevicesResult(ConcurrentHashMap<String, String> userPadIds, ConcurrentHashMap<String, String> rebootMsgMap, int status);

    void resetDevicesResult(ConcurrentHashMap<String, String> userPadIds, ConcurrentHashMap<String, String> resetMsgMap, int status);
}
