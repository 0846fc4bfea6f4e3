/*
 * Loads the device group list and the user's pad totals for the device-group screen, and sends
 * group results back to DevGroupPresenter. Each load reads the session id and user id from
 * CCSPUtil preferences, and the group load also reads the access token. It then makes a
 * DataManager request and registers the subscription through addSubscribe. Group-list callbacks
 * are dropped when the presenter is null or its host no longer survives. The pad-count request
 * writes its numbers back to preferences and does not call the presenter.
 */
package com.brivitor.appcloud.biz.main.dev_group;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;

import java.util.List;

public class DevGroupBizModel extends BaseActBizModel<DevGroupPresenter> {
    /**
     * 获取设备分组列表
     */
    public void loadGroupList() {
        // When nothing is stored, the defaults (empty string, 0) are still sent. The (int) cast
        // requires the stored userId to be an Integer.
        String sessionId = CCSPUtil.get(mContext, "session_id", "").toString();
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");

        addSubscribe(DataManager.instance().getGroupList(String.valueOf(userId), sessionId, accessToken)
                .subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    public void onSuccess(List<GroupBean> data) {
                        // Each callback repeats this guard, so results that arrive after the host
                        // screen is gone are discarded.
                        if (mPresenter == null
                                || !mPresenter.isHostSurvival()) {
                            return;
                        }
                        // The presenter replaces its list in place with data, then works out the
                        // selection and empty state again.
                        mPresenter.getGroupListSuccess(data);
                    }

                    @Override
                    public void onErrorCode(String errorCode) {
                        if (mPresenter == null
                                || !mPresenter.isHostSurvival()) {
                            return;
                        }
                        mPresenter.getGroupListError(errorCode);
                    }

                    @Override
                    protected void onLoginOut(String errorCode) {
                        if (mPresenter == null
                                || !mPresenter.isHostSurvival()) {
                            return;
                        }
                    }
                }));
    }

    /**
     * Stores padCount under userPadNum and canRenewPadCount under its own key. Error and failure
     * callbacks leave the stored values untouched.
     */
    public void loadPadCount() {
        String sessionId = CCSPUtil.get(mContext, "session_id", "").toString();
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        addSubscribe(DataManager.instance().getPadCount(String.valueOf(userId), sessionId)
                .subscribeWith(new BaseJSONObserver("getGroupList") {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            // If resultInfo is absent, the next line throws and the catch only
                            // prints the message, so the previously stored counts stay. A missing
                            // count key gives 0 from getIntValue.
                            JSONObject resultJson = object.getJSONObject("resultInfo");
                            int padCount = resultJson.getIntValue("padCount");
                            int canRenewPadCount = resultJson.getIntValue("canRenewPadCount");
                            CCSPUtil.put(mContext, "userPadNum", padCount);
                            CCSPUtil.put(mContext, "canRenewPadCount", canRenewPadCount);
                        }
                        catch (Exception ex) {
                            SystemPrintUtil.out(ex.getMessage());
                        }
                    }

                    @Override
                    public void onErrorCode(JSONObject e) {

                    }

                    @Override
                    protected void onFail(ErrorBean error) {

                    }
                }));
    }
}
