package com.brivitor.device.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.view.PadSingleView;

/**
 * 单台云手机页（PadSingleFragment）的主presenter，业务在biz.padsingle的各presenter中
 */
public abstract class PadSinglePresenter extends AbsPresenter<PadSingleView> {
}
