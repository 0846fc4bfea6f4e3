/*
 * Requests a cloud pad's mount status from the server and routes the outcome to
 * MountStatusPresenter. The session id and user id are read from shared storage and sent with the
 * pad id, and the observer passes each outcome on. A success body goes to onMountStatusResult. A
 * server error goes to onSessionInvalid or onMountFailed. A transport failure becomes a numeric
 * code for onMountFailed. Each callback forwards only while the presenter exists and its host
 * survives.
 */
package com.brivitor.device.biz.play.mount;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.utils.SessionUtil;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.regex.Pattern;

public class MountStatusModel extends BaseFragBizModel<MountStatusPresenter> {

    /**
     * 获取挂载状态
     * @param userPadId 云手机id
     */
    public void requestMountStatus(String userPadId) {
        Rlog.d("reconstruct_device_update", "start request pad info");
        // Without a context the stored session values cannot be read, so no request is made.
        if (mContext == null) {
            return;
        }

        String sid = (String) CCSPUtil.get(mContext, "session_id", "");
        // With no stored user id the default 0 is used, and it is sent as the string "0".
        int uid = (int) CCSPUtil.get(mContext, "userId", 0);
        String uidStr = String.valueOf(uid);

        addSubscribe(DataManager.instance().getPadMountStatus(sid, uidStr, userPadId).subscribeWith(new BaseJSONObserver("getPadMountStatus") {
            @Override
            protected void onSuccess(com.alibaba.fastjson.JSONObject result) {
                Rlog.d("getPadMountStatus","request mount status success" );
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    mPresenter.onMountStatusResult(result);
                }
            }

            @Override
            protected void onErrorCode(JSONObject jsonObject) {
                Rlog.d("getPadMountStatus","request mount status error" );
                if (jsonObject != null) {
                    Rlog.d("getPadMountStatus","request mount status error" + jsonObject.toJSONString());
                    // Error bodies without resultCode are only logged and never reach the
                    // presenter.
                    if (jsonObject.containsKey("resultCode") && mPresenter != null && mPresenter.isHostSurvival()) {
                        // A session timeout takes precedence: resultInfo becomes the message shown
                        // before the login jump. Otherwise resultCode is reported as a mount
                        // failure.
                        if (SessionUtil.isSessionTimeout(mContext, jsonObject)) {
                            mPresenter.onSessionInvalid(jsonObject.getString("resultInfo"));
                        } else {
                            mPresenter.onMountFailed(jsonObject.getString("resultCode"));
                        }
                    }
                }
            }

            @Override
            protected void onFail(ErrorBean e) {
                if (mPresenter != null && mPresenter.isHostSurvival()) {
                    // The fallback code is the numeric result code as text.
                    String errorCode = e.getResultCode() + "";
                    if (e.getErrorMsg() != null) {
                        // When a message exists, every non-digit is stripped, so "Timeout (504)"
                        // becomes "504". A message with no digits yields an empty code.
                        errorCode = Pattern.compile("[^0-9]").matcher(e.getErrorMsg()).replaceAll("").trim();
                    }
                    mPresenter.onMountFailed(errorCode);

                }
            }
        }));
    }
}
