package com.brivitor.device.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.view.DeviceUpdateView;

public abstract class PadUpdatePresenter extends AbsPresenter<DeviceUpdateView> {

    /**
     * showState is not sent with the request; it is passed back unchanged to the view.
     */
    public abstract void requestPadUpdateInfo(String padCode, boolean showState);
}
