/*
 * Sends a renewal request for one pad and reports the outcome to RenewPresenter. Each of the three
 * observer callbacks, for success, network failure and error code, forwards padCode with its
 * result, and only while the presenter exists and its host fragment is alive. The subscription is
 * registered through addSubscribe so it is tracked with the model's others.
 */
package com.brivitor.device.biz.padlist.renew;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;

public class RenewModel extends BaseFragBizModel<RenewPresenter> {

    /**
     * Does nothing when no context is attached; session id and user id come from shared
     * preferences, defaulting to an empty string and 0.
     */
    public void renewPad(final String padCode) {
        if (mContext == null) {
            return;
        }
        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        addSubscribe(DataManager.instance().renewalPad(userId, sessionId, padCode)
                .subscribeWith(new BaseJSONObserver("renewalPad") {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.onRenewSuccess(jsonObject, padCode);
                        }
                    }

                    @Override
                    public void onFail(ErrorBean errorBean) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.onRenewFail(errorBean, padCode);
                        }
                    }

                    @Override
                    public void onErrorCode(JSONObject errorJson) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.onRenewErrorCode(errorJson, padCode);
                        }
                    }
                }));
    }
}
