package com.brivitor.device.biz.padsingle.common;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 单台云手机页的公共生命周期
 */
public class PadSingleCommonPresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {
}
