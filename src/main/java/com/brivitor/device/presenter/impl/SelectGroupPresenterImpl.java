package com.brivitor.device.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.brivitor.device.presenter.SelectGroupPresenter;

import java.util.List;

public class SelectGroupPresenterImpl extends SelectGroupPresenter {

    @Override
    public void loadGroups() {

        String session_id = CCSPUtil.get(mContext, "session_id", "").toString();
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String token = (String) CCSPUtil.get(mContext, "access_token", "");
        // Group list is requested with the access token, as in GroupManagePresenterImpl.
        addSubscribe(DataManager.instance().getGroupList(String.valueOf(userId), session_id, token).subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
            @Override
            public void onSuccess(List<GroupBean> groupBeans) {
                if (mView != null) {
                    mView.getGroupListSuccess(groupBeans);
                }
            }

            @Override
            public void onErrorCode(String errorMsg) {
                if (mView != null) {
                    mView.getGroupListError(errorMsg);
                }
            }

            @Override
            protected void onLoginOut(String loginout) {
            }
        }));
    }

    /**
     * Does nothing without a context.
     */
    @Override
    public void movePadToGroup2(String padIds, GroupBean groupBean) {
        if (mContext == null) {
            return;
        }
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final String session_id = CCSPUtil.get(mContext, "session_id", "").toString();
        // groupBean must be non-null: its id is read before the request is sent, and the same bean
        // is returned to the view on success.
        addSubscribe(DataManager.instance().movePadToGroup(String.valueOf(userId),
                session_id, String.valueOf(groupBean.getGroupId()), padIds).subscribeWith(new BaseJSONObserver() {
            @Override
            protected void onSuccess(JSONObject result) {
                if (mView != null) {
                    mView.movePadToGroupSuccess(result, groupBean);
                }
            }

            @Override
            protected void onErrorCode(JSONObject jsonObject) {
                if (mView != null) {
                    mView.movePadToGroupFail(jsonObject);
                }
            }

            @Override
            protected void onFail(ErrorBean error) {
                if (mView != null) {
                    JSONObject fail = new JSONObject();
                    fail.put("resultInfo", "网络异常，移动分组失败");
                    mView.movePadToGroupFail(fail);
                }
            }
        }));
    }
}
