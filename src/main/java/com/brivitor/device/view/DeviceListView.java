package com.brivitor.device.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;

/**
 * View of DeviceBasePresenter; the play screen (SwPlayFragment) is one.
 */
public interface DeviceListView extends IBaseView {
}
