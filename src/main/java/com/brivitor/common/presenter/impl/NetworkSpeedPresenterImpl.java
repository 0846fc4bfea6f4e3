package com.brivitor.common.presenter.impl;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.common.presenter.NetworkSpeedPresenter;

import java.util.List;

public class NetworkSpeedPresenterImpl extends NetworkSpeedPresenter {

    @Override
    public void loadGroups() {
        if (mContext == null) {
            return;
        }
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final String session_id = CCSPUtil.get(mContext, "session_id", "").toString();
        String token = (String) CCSPUtil.get(mContext, "access_token", "");
        addSubscribe(DataManager.instance().getGroupList(String.valueOf(userId), session_id, token).subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
            @Override
            public void onSuccess(List<GroupBean> groupBeans) {
                if (mView == null) {
                    return;
                }
                if (groupBeans == null || groupBeans.size() == 0) {
                    mView.setSelectedName("默认分组");
                } else {
                    mView.setGroups(groupBeans);
                }
            }

            @Override
            public void onErrorCode(String errorMsg) {
                if (mView != null) {
                    mView.showToast(errorMsg);
                }
            }

            @Override
            protected void onLoginOut(String errorMsg) {
                if (mView != null) {
                    mView.showToast(errorMsg);
                }
            }
        }));
    }

    @Override
    public void loadDevice(String groupId) {
        if (mContext == null) {
            return;
        }
        final int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        final String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        // the whole group in one page
        addSubscribe(DataManager.instance().getPadListByGroup(String.valueOf(userId), session_id, groupId, 1, Integer.MAX_VALUE)
                .subscribeWith(new ObjectObserver<DeviceBean>("getPadListByGroup", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean result) {
                        if (mView != null) {
                            mView.setDevice(result);
                        }
                    }

                    @Override
                    protected void onErrorCode(String errorMsg) {
                        if (mView != null) {
                            mView.showToast(errorMsg);
                        }
                    }

                    @Override
                    protected void onLoginOut(String errorMsg) {
                        if (mView != null) {
                            mView.showToast(errorMsg);
                        }
                    }
                }));
    }
}
