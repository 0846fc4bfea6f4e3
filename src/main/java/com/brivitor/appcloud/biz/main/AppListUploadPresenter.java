package com.brivitor.appcloud.biz.main;

import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;

/**
 * 主页的应用列表上报；服务端没有对应接口，只随主页生命周期存在
 */
public class AppListUploadPresenter extends BaseActBizPresenter<MainActivity, BaseActBizModel> {
}
