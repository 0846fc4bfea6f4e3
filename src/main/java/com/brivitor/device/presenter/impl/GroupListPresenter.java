package com.brivitor.device.presenter.impl;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.presenter.PadStatusPresenter;

import java.util.List;

/**
 * Loads a user's groups and the pads inside a single group.
 */
public class GroupListPresenter extends PadStatusPresenter {

    //更新分组列表
    @Override
    public void refreshPadStatus(String padGrade) {
        String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        String accessToken = (String) CCSPUtil.get(mContext, "access_token", "");

        // One observer serves both request paths, so the filtered and unfiltered lists are
        // delivered the same way.
        ListObserver<GroupBean> observer = new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
            @Override
            protected void onErrorCode(String str) {
                if (mView == null) {
                    return;
                }
                mView.getGroupFault(str);
            }

            @Override
            protected void onSuccess(List<GroupBean> groupBeans) {
                // The global group state is updated before the view check, so it stays current
                // even after the view detaches.
                DeviceGlobalState.getInstance().setGroups(groupBeans);
                if (mView == null) {
                    return;
                }
                mView.getGroupSuccess(groupBeans);
            }
        };

        // A null or empty padGrade requests every group. Otherwise the list is filtered by that grade.
        if (TextUtils.isEmpty(padGrade)){
            requestGroupList(String.valueOf(userId), session_id, accessToken, observer);
        } else {
            requestGroupListByGrade(String.valueOf(userId), session_id, accessToken, padGrade, observer);
        }
    }

    private void requestGroupList(String userId,String sessionId,String accessToken,ListObserver<GroupBean> observer){
        addSubscribe(DataManager.instance().getGroupList(userId,sessionId,accessToken)
                .subscribeWith(observer));
    }

    private void requestGroupListByGrade(String userId,String sessionId,String accessToken,String padGrade,ListObserver<GroupBean> observer){
        addSubscribe(DataManager.instance().getGroupListByGrade(userId,sessionId,accessToken,padGrade)
                .subscribeWith(observer));
    }

    //刷新分组里面设备信息
    @Override
    public void updatePadStatus(int groupId, String padGrade) {
        String session_id = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);

        // Page 1 with a size of Integer.MAX_VALUE asks for all of the group's pads in one
        // response.
        addSubscribe(DataManager.instance().getPadListByGroupGrade(String.valueOf(userId), session_id, String.valueOf(groupId), padGrade, 1, Integer.MAX_VALUE)
                .subscribeWith(new ObjectObserver("getPadListByGroup", DeviceBean.class) {
                    @Override
                    protected void onSuccess(@Nullable Object object) {
                        showPads((DeviceBean) object);
                    }

                    // The bean may be null and is passed on unchanged. groupId tells the view
                    // which group the pads belong to.
                    protected void showPads(@Nullable DeviceBean bean) {
                        if (mView == null) {
                            return;
                        }
                        mView.getPadsSuccess(bean,groupId);
                    }

                    @Override
                    protected void onErrorCode(String str) {
                        if (mView == null) {
                            return;
                        }
                        mView.getPadsFault(str);
                    }
                }));
    }
}
