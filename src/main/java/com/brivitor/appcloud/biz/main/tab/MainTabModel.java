package com.brivitor.appcloud.biz.main.tab;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;

/**
 * Holds no logic; it only gives TabIconPresenter a typed model for the base presenter.
 */
public class MainTabModel extends BaseActBizModel<TabIconPresenter> {
}
