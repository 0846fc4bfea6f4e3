package com.brivitor.device.presenter;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.view.DeviceOperationView;
import com.brivitor.libcommon.uiutil.BaseDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The view is a DeviceOperationView. The implementation sends one request per pad and reports
 * reboot or reset to the view once per batch.
 */
public abstract class PadOpPresenter extends AbsPresenter<DeviceOperationView> {
    public abstract void saveDeviceToCache(DeviceBean deviceBean, Consumer<String> onsuccess,
                                           Consumer<Throwable> onerror);

    public abstract void rebootDevices(BaseDialog loadding_dialog, List<PadBean> rebootList);

    public abstract void resetDevices(BaseDialog loadding_dialog, List<PadBean> resetList);
}
