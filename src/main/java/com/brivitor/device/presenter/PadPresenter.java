package com.brivitor.device.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.helper.PadView;

/**
 * 云手机分页（PadFragment）的主presenter，业务在biz.padlist的各presenter中
 */
public abstract class PadPresenter extends AbsPresenter<PadView> {
}
