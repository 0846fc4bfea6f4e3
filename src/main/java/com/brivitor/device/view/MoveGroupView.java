package com.brivitor.device.view;

import com.brivitor.bizlibrary.uibase.mvp.IBaseView;

/**
 * The view of SelectGroupActivity: it lists groups and moves pads into one of them.
 */
public interface MoveGroupView extends IBaseView {
}
