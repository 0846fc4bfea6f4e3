/*
 * Marker view interface that adds nothing to IBaseView.
 */
package com.brivitor.device.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;

public interface DeviceView extends IBaseView {
}
