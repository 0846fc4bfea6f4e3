/*
 * Loads every cloud phone in the user's selected device group as one page and hands the result to
 * two consumers. The parsed DeviceBean goes to the presenter, but only while the presenter exists
 * and its host is alive. The response JSON goes as a string to NewPlayer.javaUpdatePadList and is
 * also cached in SPUtils under "padList_for_SO". When the encryption flag is set, that string is
 * first regrouped by PadListJsonHelper. The request is registered with the base model through
 * addSubscribe, and any previous one is removed first.
 */
package com.brivitor.device.biz.padgrid.padlist;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.gc.new_brivitor.NewPlayer;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.helper.PadListJsonHelper;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.SPUtils;

public class PadListModel extends BaseFragBizModel<PadDataListPresenter>
{

    /**
     * Current list request; it is removed from the base model before a new one starts.
     */
    ObjectObserver<DeviceBean> padListSubscription;

    /**
     * 获取云手机列表
     */
    public void loadPadList()
    {
        // Without a context the preferences cannot be read, so nothing is requested.
        if (null == mContext)
            return;

        if (null != padListSubscription)
        {
            removeSubscribe(padListSubscription);
        }

        String sessionId = (String) CCSPUtil.get(mContext, "session_id", "");
        int userId = (int) CCSPUtil.get(mContext, "userId", 0);
        // The group key is built per user. Example: user 42 reads "42_key_select_dev_group_id",
        // and 0 is used when nothing is stored.
        int selectGoupId = (int) CCSPUtil.get(mContext, userId + "_key_select_dev_group_id", 0);
        // Page 1 with a page size of Integer.MAX_VALUE asks for the whole group in a single page.
        padListSubscription = DataManager.instance().getPadListByGroup(
                String.valueOf(userId),
                sessionId,
                String.valueOf(selectGoupId),
                1,
                Integer.MAX_VALUE)
                .subscribeWith(new ObjectObserver("getPadListByGroup", DeviceBean.class)
                {
                    @Override
                    protected void onSuccess(Object deviceBean)
                    {
                        deliverPadList((DeviceBean) deviceBean);
                    }

                    protected void deliverPadList(DeviceBean deviceBean)
                    {
                        // Results are dropped once the host is gone; the page number passed is
                        // always 1.
                        if (null != mPresenter && mPresenter.isHostSurvival())
                        {
                            mPresenter.onGetDeviceListSuccess(1, deviceBean);
                        }
                    }

                    @Override
                    protected void onErrorCode(String resultCode)
                    {
                        if (null != mPresenter && mPresenter.isHostSurvival())
                            mPresenter.onGetDeviceListFailure(1, resultCode);
                    }

                    @Override
                    protected void onLoginOut(String code)
                    {
                        // Login expiry has its own presenter callback, separate from ordinary
                        // error codes.
                        if (null != mPresenter && mPresenter.isHostSurvival())
                            mPresenter.onDeviceListLoginExpired(1, code);
                    }

                    @Override
                    protected void onFunction(Object error)
                    {
                        super.onFunction(error);
                    }

                    @Override
                    protected void onSuccessJson(JSONObject response, boolean isOpenEncrypt)
                    {
                        super.onSuccessJson(response, isOpenEncrypt);
                        Rlog.d("padList", "onSuccessJson :" + response.toString());
                        String tt = null;
                        // If regrouping throws JSONException, tt stays null, so nothing is cached
                        // and null is passed to the player.
                        if (isOpenEncrypt)
                        {
                            try
                            {
                                tt = String.valueOf(PadListJsonHelper.regroup(response));
                                Rlog.d("padList", "onSuccessJson onRegroup:" + tt);
                            }
                            catch (JSONException e)
                            {
                                SystemPrintUtil.out(e.getMessage());
                            }
                        }
                        else
                            tt = String.valueOf(response);

                        // Only a non-empty string is cached, so an earlier cached list survives a
                        // failed regroup.
                        if (null != mContext && !TextUtils.isEmpty(tt))
                            SPUtils.put(mContext, "padList_for_SO", tt);
                        Rlog.d("padList", "onSuccessJson  to player :" + tt);
                        // The player update runs whether or not the string was cached.
                        NewPlayer.javaUpdatePadList(tt);

                    }
                });
        addSubscribe(padListSubscription);
    }

}
