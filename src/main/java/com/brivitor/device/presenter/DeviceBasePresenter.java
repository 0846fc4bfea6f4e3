package com.brivitor.device.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.view.DeviceListView;

/**
 * Declares no methods; it only fixes the view type to DeviceListView.
 */
public abstract class DeviceBasePresenter  extends AbsPresenter<DeviceListView> {

}
