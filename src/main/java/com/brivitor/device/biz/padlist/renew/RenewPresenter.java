/*
 * Starts a pad renewal through RenewModel and turns each outcome into a toast. On a successful
 * reply with resultCode "0" it also makes the PadListFragment host reload its data, so this
 * presenter needs that host type.
 */
package com.brivitor.device.biz.padlist.renew;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadListFragment;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

public class RenewPresenter extends BaseFragBizPresenter {
    @Override
    protected BaseFragBizModel getBizModel() {
        return createBizModel();
    }

    protected RenewModel createBizModel() {
        return new RenewModel();
    }

    public void renewPad(final String padCode) {
        ((RenewModel) mModel).renewPad(padCode);
    }

    public void onRenewSuccess(JSONObject jsonObject, String padCode) {
        String resultInfo = jsonObject.getString("resultInfo");
        String resultCode = jsonObject.getString("resultCode");

        ToastHelper.show(resultInfo);
        // Only resultCode "0" triggers the reload; any other code still shows resultInfo.
        if ("0".equals(resultCode)) {
            ((PadListFragment) mHostFragment).getData();
        }
    }

    public void onRenewFail(ErrorBean errorBean, String padCode) {
        // Network failures show a fixed message because errorBean and padCode are not read.
        ToastHelper.show("网络请求失败，请检查网络");
    }

    public void onRenewErrorCode(JSONObject errorJson, String padCode) {
        String resultInfo = errorJson.getString("resultInfo");
        ToastHelper.show(resultInfo);
    }
}
