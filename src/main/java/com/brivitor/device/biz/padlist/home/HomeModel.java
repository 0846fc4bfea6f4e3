/*
 * Empty model that only gives HomePresenter its BaseFragBizModel.
 */
package com.brivitor.device.biz.padlist.home;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;

public class HomeModel extends BaseFragBizModel<HomePresenter>{

}
