/*
 * Presents one cloud phone's detail screen: it maps a PadBean's grant and status fields onto host
 * UI calls and runs two network requests, a detail lookup and a renewal. The detail lookup turns
 * its outcome into a single boolean, true only when the pad reports status 1. Success, server
 * error and logout all post that boolean as a what-9 message through the handler, and
 * handleMessage then either shows a toast or asks the host to contact customer service. Renewal
 * outcomes go straight to host callbacks, each with a toast. release() clears pending messages,
 * nulls the handler and disposes both subscriptions, so results that arrive later are dropped.
 */
package com.brivitor.device.biz.padgrid.padetail;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.ErrorBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.device.biz.padgrid.BasePadGridPresenter;
import com.brivitor.device.biz.padgrid.PadGridHost;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.disposables.Disposable;

public class PadDetailPresenter extends BasePadGridPresenter implements BaseOuterHandler.IMsgCallback
{
    /**
     * Message id used by both senders and by handleMessage; messages with any other what are
     * ignored.
     */
    private final int messageWhat = 9;
    /**
     * Subscription of the latest detail request; each loadPadDetail call replaces it.
     */
    private Disposable disposable;
    private BaseOuterHandler<PadDetailPresenter> handler;
    private Disposable renewalSubscription;

    public PadDetailPresenter(PadGridHost host)
    {
        super(host);
        // handleMessage receives the handler's messages; release() sets the handler to null, which
        // later senders check before posting.
        handler = new BaseOuterHandler<>(this);
    }

    @Override
    public void release()
    {
        if (null != handler)
        {
            // A null token removes every pending message and callback, so nothing reaches
            // handleMessage after release.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (null != disposable)
        {
            disposable.dispose();
            disposable = null;
        }

        if (null != renewalSubscription)
        {
            renewalSubscription.dispose();
            renewalSubscription = null;
        }
    }

    public void showGrantStatus(PadBean padBean)
    {
        // Only "1" and "2" show a visible label; any other value, including an empty string, hides
        // it. Switching on a null String throws NullPointerException, so the status must be
        // non-null.
        switch (padBean.getPadGrantStatus())
        {
            case "1":
                host.showGrantLabel("已授权", true);
                break;
            case "2":
                host.showGrantLabel("被授权", true);
                break;
            default:
                host.showGrantLabel("", false);
                break;
        }
    }

    /**
     * 根据padbean中的数据，显示出具体的界面切换
     *
     * @param padBean 云手机数据模型
     */
    public void dispatchPadStatus(PadBean padBean)
    {
        // A null enable status also counts as frozen, because TextUtils.equals(null, "1") is
        // false.
        boolean isFreeze = !TextUtils.equals(padBean.getEnableStatus(), "1");
        boolean isMaintenance = padBean.getMaintStatus() == 1;
        boolean isPadStopped = padBean.getPadStatus() == 0;
        boolean isPadRestarting = padBean.getDepthRestartStatus() == 1;

        // The branches are checked in priority order. Example: enableStatus "0" with maintStatus 1
        // shows the forbidden state, not maintenance, and a restarting pad with padStatus 0 shows
        // the depth-restart state.
        if (isFreeze)
        {
            host.showForbiddenState(padBean);
        }
        else if (isMaintenance)
        {
            host.showMaintainState(padBean);
        }
        else if (isPadRestarting)
        {
            host.showDepthRestartState(padBean);
        }
        else if (isPadStopped)
        {
            host.showAbnormalState(padBean);
        }
        else
        {
            host.showNormalState(padBean);
        }
    }

    /**
     * 获取某个云手机的信息
     *
     * @param padCode 云手机编号
     * @param userId  用户id
     */
    public void loadPadDetail(String padCode, String userId)
    {
        // Disposing the earlier request keeps only the newest lookup able to post a result.
        if (null != disposable)
        {
            disposable.dispose();
        }

        // Session and numeric user id come from stored preferences with defaults "" and 0, and are
        // sent along with the caller's userId string.
        String sessionId = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "session_id", "");
        int userId1 = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0);

        disposable = DataManager.instance().getPadDetail(sessionId, userId1, padCode, userId).subscribeWith(new ObjectObserver("getPadDetail", PadBean.class)
        {
            @Override
            protected void onSuccess(Object padBean)
            {
                handlePadDetail((PadBean) padBean);
            }

            protected void handlePadDetail(PadBean padBean)
            {
                sendPadStatusMessage(padBean);
            }

            @Override
            protected void onErrorCode(String resultCode)
            {
                // Error codes and logout are both reported as "unavailable"; the code value itself
                // is not used.
                notifyPadUnavailable(resultCode);
            }

            @Override
            protected void onLoginOut(String code)
            {
                notifyPadUnavailable(code);
            }

            @Override
            protected void onSuccessJson(JSONObject jsonObject, boolean b)
            {
                super.onSuccessJson(jsonObject, b);
                Rlog.d("PadDetail", "onSuccessJson:" + jsonObject);
            }
        });
    }

    private void sendPadStatusMessage(PadBean padBean)
    {
        if (padBean != null)
        {
            Rlog.d("PadDetail", "padBean  PadStatus:" + padBean.getPadStatus());
        }

        // Available only for a non-null bean with padStatus 1. Example: padStatus 0 gives false,
        // and handleMessage then calls host.contactCustomerService().
        boolean available1 = padBean != null && padBean.getPadStatus() == 1;

        if (handler != null)
        {
            Message message1 = handler.obtainMessage();
            message1.obj = available1;
            message1.what = messageWhat;
            handler.sendMessage(message1);
        }
    }

    /**
     * Always posts false; the code argument is ignored.
     */
    private void notifyPadUnavailable(String code)
    {
        boolean available;
        Message message;
        if (handler == null)
        {
            return;
        }
        message = handler.obtainMessage();
        available = false;
        message.obj = available;
        message.what = messageWhat;
        handler.sendMessage(message);
    }

    /**
     * 续租
     *
     * @param padCode 云手机编码
     */
    public void renewPad(String padCode, boolean packageChanged)
    {
        // Cancels any renewal still in flight so only the latest result reaches the host.
        if (null != renewalSubscription)
        {
            renewalSubscription.dispose();
        }

        String session = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "session_id", "");
        int userId = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0);
        renewalSubscription = DataManager.instance().renewalPad(userId, session, padCode).subscribeWith(new BaseJSONObserver("renewalPad")
        {
            @Override
            public void onSuccess(JSONObject jsonObject)
            {
                onRenewSuccess(jsonObject, padCode);
            }

            @Override
            public void onFail(ErrorBean errorBean)
            {
                onRenewNetworkFail(errorBean, padCode);
            }

            @Override
            public void onErrorCode(JSONObject jsonObject)
            {
                onRenewErrorCode(jsonObject, padCode);
            }

        });
    }

    private void onRenewSuccess(JSONObject jsonObject, String padCode)
    {
        // Toasts the server's resultInfo, then passes resultCode to the host, which decides what
        // the code means.
        ToastHelper.show(jsonObject.getString("resultInfo"));
        host.onRenewalResult(padCode, jsonObject.getString("resultCode"));
    }

    private void onRenewNetworkFail(ErrorBean errorBean, String padCode)
    {
        // On network failure the toast text is fixed and the host only learns the pad code.
        ToastHelper.show("网络请求失败，请检查网络");
        host.onRenewalFailed(padCode);
    }

    public void onRenewErrorCode(JSONObject jsonObject, String padCode)
    {
        ToastHelper.show(jsonObject.getString("resultInfo"));
        host.onRenewalFailed(padCode);
    }

    @Override
    public void handleMessage(Message msg)
    {
        // msg.obj is always a Boolean for this id: sendPadStatusMessage posts the availability
        // flag and notifyPadUnavailable posts false.
        if (msg.what == messageWhat)
        {
            if ((boolean) msg.obj)
            {
                Rlog.d("PadBean", "onclick,lianxihuifu");
                ToastHelper.show("云手机已经恢复，请刷新云手机列表");
            }
            else
            {
                Rlog.d("PadBean", "onclick,lianxixiaoneng");
                host.contactCustomerService();
            }
        }
    }

}
