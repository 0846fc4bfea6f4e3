/*
 * Fetches a pad's update info from the server through DataManager, using the session id, user id
 * and access token read from shared preferences, and applies the result to globalState, the
 * current device bean and the native player. There are two request paths, each with its own
 * Disposable that is disposed when the next request on that path starts and again in onDestroy.
 * requestPadInfo checks that the response still belongs to the current pad, adopts the server's
 * refresh interval and updates without touching mount time. requestPadUpdate forwards mount and
 * state flags, and on login-out it sends the user to the login screen. A successful update
 * replaces the pad in globalState and in the device's pad list, merges control and video entries,
 * then serializes the whole device bean to JSON and passes it to NewPlayer.javaUpdatePadList.
 */
package com.brivitor.device.biz.padgrid.update;

import android.text.TextUtils;

import com.gc.new_brivitor.NewPlayer;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.bean.VideoBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.brivitor.basic.gson.GsonFactory;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.bean.DeviceUpdateBean;
import com.brivitor.device.biz.padgrid.BasePadGridPresenter;
import com.brivitor.device.biz.padgrid.PadGridHost;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责PadList列表的刷新服务
 */

public class PadInfoUpdater extends BasePadGridPresenter {


    /**
     * Pending request from requestPadInfo; a new call disposes it.
     */
    private Disposable padInfoDisposable;
    /**
     * Pending request from requestPadUpdate; a new call disposes it.
     */
    private Disposable updateDisposable;

    public PadInfoUpdater(PadGridHost host) {
        super(host);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (padInfoDisposable != null) {
            padInfoDisposable.dispose();
            padInfoDisposable = null;
        }

        if (updateDisposable != null) {
            updateDisposable.dispose();
            updateDisposable = null;
        }
    }
    /**
     * 获取当前userPadId这台设备的ItemUpdateInfo
     *
     * @param userPadId 设备userPadId
     */
    public void requestPadInfo(final String userPadId) {
        //重复刷新直接disposable掉上一个
        if (padInfoDisposable != null) {
            // Disposing the earlier request means only the latest response for this path reaches
            // handlePadInfo.
            padInfoDisposable.dispose();
        }

        int userId = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0);
        String sessionId = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "session_id", "");
        String accessToken = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "access_token", "");
        Rlog.e("padRefresh", "getPadInfoByUserPadId 请求userPadId:" + userPadId);
        //请求设备刷新消息
        padInfoDisposable = DataManager.instance().getPadUpdateInfo(sessionId,
                String.valueOf(userId), userPadId, accessToken)
                .subscribeWith(new ObjectObserver("getPadInfoByUserPadId", DeviceUpdateBean.class) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleUpdate(((DeviceUpdateBean) o));
                    }

                    protected void handleUpdate(DeviceUpdateBean bean) {
                        handlePadInfo(userPadId, bean);
                    }

                    @Override
                    protected void onErrorCode(String code) {
                        // Server error codes and login-out both end in the same reset path, which
                        // stops refreshing only if this pad is still current.
                        onPadRefreshServerError(userPadId, code);
                    }

                    @Override
                    protected void onLoginOut(String result) {
                        Rlog.d("reconstruct_device_update", "request pad info loginout");
                        onPadRefreshError(userPadId, result);
                    }
                });
    }

    /**
     * 处理当前userPadId这台设备的ItemUpdateInfo
     *
     * @param userPadId 设备userPadId
     */
    private void handlePadInfo(String userPadId, DeviceUpdateBean bean) {
        if (!globalState.isAttached()) {
            return;
        }
        // An empty response stops refreshing without changing the pad.
        if (null == bean) {
            Rlog.e("UpdatePadInfo", "返回数据为空");
            globalState.stopRefreshing();
            return;
        }
        final PadBean padBean = globalState.getCurrentPad();
        //判断返回用户id是不是当前用户pad
        if (null == padBean || padBean.getUserPadId() == null || !padBean.getUserPadId().equals(userPadId)) {
            Rlog.e("UpdatePadInfo", "刷新设备接口返回成功，然而当前设备已不是之前那台，return");
            globalState.stopRefreshing();
            return;
        }

        Rlog.d("UpdatePadInfo", "timeInterval " + bean.getTimeInterval());
        // The server decides the next refresh interval on every successful response.
        globalState.setRefreshInterval(bean.getTimeInterval());
        if (null != bean.getPadInfo()) {
            try {
                PadBean padBean_new = bean.getPadInfo();

                // The remind switch comes on the wrapper bean, not on the pad, so it is copied
                // onto the pad before use.
                padBean_new.setRemindSwitch(bean.getRemindSwitch());

                //将刷新的时间戳设置下去
                globalState.setRefreshTimeStamp(bean.getTimeStamp());

                //userPadId不一致直接return
                if (!userPadId.equals(padBean_new.getUserPadId())) {
                    globalState.stopRefreshing();
                    return;
                }
                Rlog.e("UpdatePadInfo", "success 返回userPadId:" + padBean.getUserPadId());
                PadBean tmpPadBean = globalState.getCurrentPad();
                int mIndex = globalState.getCurrentPadIndex();
                if (null == tmpPadBean) {
                    return;
                }
                if (this.isValidPad(padBean_new)) {
                    // The mount and state flags are false here, so this path never changes the
                    // mount time.
                    applyDeviceUpdate(bean, padBean_new, mIndex, false, false);
                }
            } catch (Exception e) {
                // Any exception while applying the payload stops refreshing, so the refresh cycle
                // ends instead of repeating on bad data.
                Rlog.e("ItemUpdateInfo", "数据转换失败");
                globalState.stopRefreshing();
                SystemPrintUtil.out(e.getMessage());
                return;
            }
        } else {
            // No pad info means the pad is unavailable: grant status "2" shows the granted-pad
            // message, and any other status shows the plain message and calls onPadInfoEmpty.
            if ("2".equals(padBean.getPadGrantStatus())) {
                globalState.setPadUnavailable(true);
                globalState.showGrantedPadUnavailable(padBean.getPadCode());
            } else {
                globalState.setPadUnavailable(true);
                globalState.showPadUnavailable(padBean.getPadCode());
                globalState.onPadInfoEmpty();
            }
        }
    }

    /**
     * 单个userPadId设备刷新失败(数据出错)
     */
    public void onPadRefreshError(String userPadId, String error) {
        if (!globalState.isAttached()) {
            return;
        }
        PadBean padBean = globalState.getCurrentPad();
        // Acts only if the failed id is still the current pad, so a late error for a pad the user
        // left changes nothing.
        if (null != padBean && TextUtils.equals(userPadId, padBean.getUserPadId())) {
            // The interval is reset before refreshing stops and completion is reported.
            globalState.resetRefreshInterval();
            Rlog.e("ItemUpdateInfo", "获取当前(维护、故障)设备刷新数据错误 刷新时间定义为10分钟：" + error);
            globalState.stopRefreshing();
            globalState.onRefreshComplete();
        }
    }

    /**
     * 单个userPadId设备刷新失败(后端返回错误)
     */
    public void onPadRefreshServerError(String userPadId, String error) {
        if (!globalState.isAttached()) {
            return;
        }
        PadBean padBean = globalState.getCurrentPad();
        // Same steps as onPadRefreshError, used for error codes sent by the server.
        if (null != padBean && TextUtils.equals(userPadId, padBean.getUserPadId())) {
            globalState.resetRefreshInterval();
            Rlog.e("ItemUpdateInfo", "后端返回获取当前(维护、故障)设备刷新数据失败 刷新时间定义为10分钟：" + error);
            globalState.stopRefreshing();
            globalState.onRefreshComplete();
        }
    }

    /**
     * 请求刷新设备信息
     */
    public void requestPadUpdate(final String userPadId, final boolean mountFlag, final boolean stateFlag) {
        Rlog.d("click_pad", "getPadUpdateInfo_" + userPadId);
        if (updateDisposable != null) {
            // The previous request is disposed before the attachment check, so a detached host
            // still cancels it.
            updateDisposable.dispose();
        }
        FileLogger.log2File("TO PLAY: request get pad update info ");
        // Unlike requestPadInfo, this path checks attachment before sending the request.
        if (globalState == null || !globalState.isAttached()) {
            FileLogger.log2File("TO PLAY: error update info context null");
            return;
        }
        String sessionId = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "session_id", "");
        int userId = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "userId", 0);
        String accessToken = (String) CCSPUtil.get(SingletonHolder.APPLICATION, "access_token", "");
        Rlog.d("click_pad", "getPadUpdateInfo2_" + userPadId);
        updateDisposable = DataManager.instance().getPadUpdateInfo(sessionId,
                String.valueOf(userId), userPadId, accessToken).
                subscribeWith(new ObjectObserver("getPadUpdateInfo", DeviceUpdateBean.class) {
            @Override
            protected void onSuccess(Object o) {
                handleUpdate(((DeviceUpdateBean) o));
            }

            protected void handleUpdate(DeviceUpdateBean bean) {
                Rlog.d("reconstruct_device_update", "request pad info success");
                applyPadUpdate(bean, mountFlag, stateFlag);
            }

            @Override
            protected void onErrorCode(String code) {
                Rlog.d("reconstruct_device_update", "request pad info error:" + code);
                finishRefresh(userPadId, code, mountFlag, stateFlag);
            }

            @Override
            protected void onLoginOut(String result) {
                Rlog.d("reconstruct_device_update", "request pad info loginout");
                redirectToLogin(userPadId, result, stateFlag);
            }
        });
    }


    /**
     * 数据请求成功
     */
    public void applyPadUpdate(DeviceUpdateBean bean, boolean mountFlag, boolean stateFlag) {
        // Clears the unavailable flag first; applyDeviceUpdate sets it back to true if the
        // response has no pad info.
        globalState.setPadUnavailable(false);
        applyDeviceUpdate(bean, globalState.getCurrentPad(), globalState.getCurrentPadIndex(), mountFlag, stateFlag);
    }

    /**
     * 自己请求的数据请求错误
     */
    private void finishRefresh(String userPadId, String code, boolean mountFlag, boolean stateFlag) {
        if (!globalState.isAttached()) {
            return;
        }
        PadBean padBean = globalState.getCurrentPad();
        if (null != padBean && TextUtils.equals(userPadId, padBean.getUserPadId())) {
            // An error sets the mount time to 0 only when mountFlag is set; a login-out sets -1
            // regardless of the flag.
            if (mountFlag) {
                globalState.updateMountTime(0L, false, stateFlag);
            }

            globalState.onRefreshComplete();
        }
    }

    /**
     * 请求返回loginOut状态
     */
    private void redirectToLogin(String userPadId, String result, boolean stateFlag) {
        if (!globalState.isAttached()) {
            return;
        }
        PadBean padBean = globalState.getCurrentPad();
        if (null != padBean && TextUtils.equals(userPadId, padBean.getUserPadId())) {
            // Marks mount time -1, shows the server's message and opens the login screen.
            globalState.updateMountTime(-1L, false, stateFlag);
            ToastHelper.show(result);
            GlobalJumpUtil.launchLogin(SingletonHolder.APPLICATION);
        }
    }


    /**
     * 更新页面数据
     *
     * @param bean bean
     */
    public void applyDeviceUpdate(DeviceUpdateBean bean, PadBean curPadBean, int index, boolean mountFlag, boolean stateFlag) {
        DeviceBean deviceBean = DeviceGlobalState.getInstance().getCurrentDevice();
        boolean hasUpdateInfo = bean != null
                && bean.getPadInfo() != null
                && deviceBean != null;
        // Grant status "2" means locked; a null current pad is treated as "0", so it never counts
        // as locked.
        boolean deviceHasBeenLocked = "2".equals(curPadBean != null ? curPadBean.getPadGrantStatus() : "0");
        // False when the bean, its pad info or the current device is missing; a bean whose pad
        // info is null leads to the unavailable branch with mount time -1.
        if (!hasUpdateInfo) {
            if (deviceHasBeenLocked) {
                globalState.updateMountTime(-1L, false, stateFlag);
                globalState.setPadUnavailable(true);
                // curPadBean cannot be null here, because being locked requires a non-null pad.
                globalState.showGrantedPadUnavailable(curPadBean.getPadCode());
            } else {
                globalState.updateMountTime(-1L, false, stateFlag);
                globalState.setPadUnavailable(true);
                globalState.showPadUnavailable(curPadBean != null ? curPadBean.getPadCode() : "");
            }
        } else {
            this.updateDeviceState(curPadBean, index, bean, deviceBean, mountFlag, stateFlag);
        }
    }

    private void updateDeviceState(
            PadBean curPadBean, int index, DeviceUpdateBean bean,
            DeviceBean deviceBean, boolean mountFlag, boolean stateFlag
    ) {
        // Device-level remind fields are updated even when the pad itself cannot be placed in the
        // list.
        deviceBean.setRemindSwitch(bean.getRemindSwitch());
        deviceBean.setRemindMessage(bean.getRemindMessage());
        if (curPadBean != null) {
            this.updatePadInList(curPadBean, index, bean, deviceBean);
        }
        // onPadUpdated is called even if updatePadInList returned early.
        globalState.onPadUpdated();
        if (mountFlag) {
            // Only with mountFlag does the server's mount time reach the UI.
            globalState.updateMountTime(bean.getMountTime(), false, stateFlag);
        }
    }

    private void updatePadInList(PadBean curPadBean, int index, DeviceUpdateBean bean, DeviceBean deviceBean) {
        PadBean padBean = bean.getPadInfo();
        // Leaves the list untouched if the returned pad has no id or the current pad fails
        // isValidPad.
        if (padBean == null || padBean.getUserPadId() == null
                || curPadBean == null || !this.isValidPad(curPadBean)) {
            return;
        }
        padBean.setRemindSwitch(bean.getRemindSwitch());
        // Controls are merged before the pad is stored and before the device is serialized, so the
        // player receives both together.
        updateControls(curPadBean, bean, deviceBean);
        globalState.updatePad(padBean, index);
        if (bean.getVideoList() != null && !bean.getVideoList().isEmpty()) {
            // With no existing video list, a copy of the response list is installed, and
            // mergeVideos then matches it against itself.
            if (deviceBean.getVideoList() == null) {
                deviceBean.setVideoList(new ArrayList<>(bean.getVideoList()));
            }
            mergeVideos(bean.getVideoList());
        }

        List<PadBean> padBeanList = deviceBean.getPadList();
        // Index must be within the device's pad list: for example, size 3 with index 3 skips the
        // replacement.
        if (padBeanList != null && padBeanList.size() > index) {
            padBeanList.set(index, padBean);
            deviceBean.setPadList(padBeanList);
        }

        // The entire device bean, not just this pad, is serialized with Gson for the player.
        String padInfo = GsonFactory.getGson().toJson(deviceBean);
        Rlog.d("padList", "getPadUpdateInfoSuccess  to player :" + padInfo);
        if (null != padInfo && !padInfo.isEmpty()) {
            //设备controlList信息返回更新播放器信息
            NewPlayer.javaUpdatePadList(padInfo);
        }
    }

    /**
     * When the device already has controls, only the response's first control is used; with no
     * existing list, the whole response list is copied in and then merged.
     */
    private void updateControls(PadBean curPadBean, DeviceUpdateBean bean, DeviceBean deviceBean) {
        List<ControlBean> controlBeans = bean.getControlList();
        if (controlBeans != null && !controlBeans.isEmpty()) {
            List<ControlBean> oldControlBeans = deviceBean.getControlList();
            if (oldControlBeans != null) {
                int oldIndex = -1;
                // The loop has no break, so the last entry whose code matches the current pad's
                // control code wins. For old codes [A, B] and a current pad code of B, index 1 is
                // replaced; if nothing matches, the new control is appended.
                for (int i = 0; i < oldControlBeans.size(); i++) {
                    if (oldControlBeans.get(i) != null && oldControlBeans.get(i).getControlCode() != null
                            && oldControlBeans.get(i).getControlCode().equals(curPadBean.getControlCode())) {
                        oldIndex = i;
                    }
                }
                if (oldIndex == -1) {
                    deviceBean.getControlList().add(controlBeans.get(0));
                } else {
                    deviceBean.getControlList().set(oldIndex, controlBeans.get(0));
                }
            } else {
                if (!controlBeans.isEmpty()) {
                    deviceBean.setControlList(new ArrayList<>(controlBeans));
                    mergeControls(controlBeans);
                }
            }
        }
    }

    /**
     * Replaces each entry in the current device's control list that has the same control code as
     * an incoming entry, replacing only the first match. Incoming codes with no match are not
     * added, and any exception, such as a null list, is caught and printed.
     */
    private void mergeControls(List<ControlBean> mBeans) {
        try {
            DeviceBean deviceBean = DeviceGlobalState.getInstance().getCurrentDevice();
            List<ControlBean> oldControlBeans = deviceBean.getControlList();
            for (int i = 0; i < mBeans.size(); i++) {
                ControlBean controlBean = mBeans.get(i);
                for (int j = 0; j < oldControlBeans.size(); j++) {
                    ControlBean oldControlBean = oldControlBeans.get(j);
                    if (null != controlBean && controlBean.getControlCode() != null
                            && null != oldControlBean
                            && controlBean.getControlCode().equals(oldControlBean.getControlCode())) {
                        oldControlBeans.set(j, controlBean);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Works like mergeControls but keys on video code. For old [V1, V2] and incoming [V2', V3], V2
     * becomes V2' and V3 is dropped.
     */
    private void mergeVideos(List<VideoBean> mBeans) {
        try {
            DeviceBean deviceBean = DeviceGlobalState.getInstance().getCurrentDevice();
            List<VideoBean> oldVideoBeans = deviceBean.getVideoList();

            for (int i = 0; i < mBeans.size(); i++) {
                VideoBean videoBean = mBeans.get(i);
                for (int j = 0; j < oldVideoBeans.size(); j++) {
                    VideoBean oldVideoBean = oldVideoBeans.get(j);
                    if (null != videoBean && videoBean.getVideoCode() != null
                            && null != oldVideoBean && videoBean.getVideoCode().equals(oldVideoBean.getVideoCode())) {
                        oldVideoBeans.set(j, videoBean);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

}
