/*
 * Empty model paired with NetworkDelayPresenter; all behaviour is inherited.
 */
package com.brivitor.appcloud.biz.main.network;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;

public class NetworkBizModel extends BaseActBizModel<NetworkDelayPresenter> {
}
