package com.brivitor.device.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;

public interface PadSingleView extends IBaseView {
}
