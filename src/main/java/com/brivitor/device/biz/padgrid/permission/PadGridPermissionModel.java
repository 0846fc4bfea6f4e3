/*
 * Fetches the signed-in user's cloud function permission switches and passes the list to the
 * presenter for caching. The user id, access token and session id are read from preferences, and
 * no request is sent if any of them is missing. The request is registered through addSubscribe,
 * and a result is delivered only while the presenter exists and its host survives. Error and
 * logout callbacks do nothing.
 */
package com.brivitor.device.biz.padgrid.permission;

import android.text.TextUtils;

import com.brivitor.basic.bean.ManagePadPermissionBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;

import java.util.List;

public class PadGridPermissionModel extends BaseFragBizModel<PadGridPermissionPresenter> {

    public void loadManagePadPermissions() {
        // The (int) cast means the stored value must be an Integer; the default 0 marks a user who
        // is not signed in.
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String accessToken = CCSPUtil.get(mContext, "access_token", "").toString();
        String sessionId = CCSPUtil.get(mContext, "session_id", "").toString();
        if (userId == 0 || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(sessionId)) {
            return;
        }
        addSubscribe(DataManager.instance().cloudFuncPermSwitch(String.valueOf(userId), accessToken, sessionId).subscribeWith(new ListObserver<ManagePadPermissionBean>("cloudFuncPermSwitch", ManagePadPermissionBean.class) {
            @Override
            protected void onSuccess(List<ManagePadPermissionBean> list) {
                // Results that arrive after the presenter or its host is gone are discarded.
                if (mPresenter == null || !mPresenter.isHostSurvival()) {
                    return;
                }
                mPresenter.savePermissions(list);
            }

            // On error savePermissions is not called, so previously cached switches stay as they
            // were.
            @Override
            protected void onErrorCode(String response) {
            }

            @Override
            protected void onLoginOut(String message) {
            }
        }));
    }
}
