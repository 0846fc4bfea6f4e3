/*
 * Sends cloud-phone reboot requests using the session id and user id read through CCSPUtil.
 * rebootDevice3 reboots one pad and reports the outcome to RebootPresenter. rebootGroupDevices
 * sends requests for the other pads of a group and ignores their results.
 */
package com.brivitor.device.biz.play.reboot;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.basic.data.http.rxobserver.RxDialogSubscribe;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.libcommon.uiutil.BaseDialog;

import java.util.List;

class RebootModel extends BaseFragBizModel<RebootPresenter> {


    void rebootDevice3(BaseDialog baseDialog, String padCode) {
        // Without a context no stored session can be read, so no request is sent.
        if (mContext == null) {
            return;
        }
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        // RxDialogSubscribe receives the dialog the request started from. Each callback forwards
        // to the presenter only while it exists and its host is alive, so a response that arrives
        // after the screen closes is dropped.
        addSubscribe(DataManager.instance().rebootDevice(sessionId, userId, padCode,0)
                .subscribeWith(new RxDialogSubscribe(baseDialog) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.onRebootSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onFail(ErrorBean errorBean) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {

                            mPresenter.showRebootError(errorBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onErrorCode(JSONObject jsonObject) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {

                            mPresenter.onRebootErrorCode(jsonObject);
                        }
                    }
                }));

    }

    /**
     * Sends one request per pad in padList except padCode, which rebootDevice3 already covers:
     * pads A, B, C with padCode B send requests for A and C. Duplicates are sent twice, an empty
     * list sends nothing, and padCode must be non-null.
     */
    void rebootGroupDevices(String padCode, List<PadBean> padList) {
        if (mContext == null) {
            return;
        }
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);

        for (PadBean padBean : padList) {
            if (padCode.equals(padBean.getPadCode())) {
                continue;
            }
            addSubscribe(DataManager.instance().rebootDevice(sessionId, userId, padBean.getPadCode(),0)
                    .subscribeWith(new BaseJSONObserver() {
                        // Results are discarded, so failures for group members are never shown.
                        @Override
                        protected void onSuccess(JSONObject jsonObject) {

                        }

                        @Override
                        protected void onFail(ErrorBean errorBean) {

                        }

                        @Override
                        protected void onErrorCode(JSONObject jsonObject) {

                        }
                    }));
        }
    }

}
