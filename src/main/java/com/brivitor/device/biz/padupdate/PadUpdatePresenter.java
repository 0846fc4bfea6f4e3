/*
 * Refreshes one pad shown by PadListFragment and pushes the result to the host fragment, the
 * shared current device in DeviceGlobalState and the native player. updatePadInfoById finds the
 * pad's index in the host list, and PadUpdateModel fetches the data and calls back with that
 * index. On a usable reply, applyUpdate patches the host's remind settings and replaces the pad
 * entry. It also updates matching control and video entries on the current device, sets
 * GlobalUtil.needScreenshots, and sends the whole device as JSON to NewPlayer. Failures report -1
 * or 0 through onUpdatePadInfoResult, and a logged-out reply also shows a toast and opens login.
 * mHostFragment is cast to PadListFragment throughout.
 */
package com.brivitor.device.biz.padupdate;

import com.gc.new_brivitor.NewPlayer;
import com.google.gson.Gson;
import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.bean.VideoBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.dialog.NewCommonDialog;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment2;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.R;
import com.brivitor.device.bean.DeviceUpdateBean;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.view.impl.PadListFragment;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.List;
import java.util.Objects;

public class PadUpdatePresenter extends BaseFragBizPresenter {
    /**
     * One Gson instance, reused each time the current device is serialized for the player.
     */
    private Gson gson = new Gson();

    @Override
    protected BaseFragBizModel getBizModel() {
        return newBizModel();
    }

    /**
     * requestPadUpdate casts mModel to PadUpdateModel, so getBizModel must return this model type.
     */
    protected PadUpdateModel newBizModel() {
        return new PadUpdateModel();
    }

    /**
     * Searches by userPadId with Objects.equals, taking the first match; with ids [a, b, c] and
     * padId "b" the index is 1. An unknown padId sends no request and produces no result callback.
     */
    public void updatePadInfoById(String padId, boolean needFinishActivity) {
        List<PadBean> listPadInfos = ((PadListFragment) mHostFragment).getPadData();
        int padIndex = -1;
        for (int i = 0; i < listPadInfos.size(); i++) {
            if (Objects.equals(listPadInfos.get(i).getUserPadId(), padId)) {
                padIndex = i;
                break;
            }
        }
        if (padIndex != -1) {
            requestPadUpdate(padIndex, padId, needFinishActivity);
        }
    }

    public void requestPadUpdate(int index, String padId, boolean needFinishActivity) {
        ((PadUpdateModel) mModel).updatePadInfo(index, padId, needFinishActivity);
    }

    public void handleUpdateInfo(DeviceUpdateBean deviceUpdateBean, final int index, boolean needFinishActivity) {
        List<PadBean> padData = ((PadListFragment) mHostFragment).getPadData();
        DeviceBean currentDevice = DeviceGlobalState.getInstance().getCurrentDevice();
        // The reply is applied only when it carries pad info and a current device exists; anything
        // else counts as a failed update.
        boolean applyUpdataResult = deviceUpdateBean != null
                && deviceUpdateBean.getPadInfo() != null
                && currentDevice != null;
        if (applyUpdataResult) {
            applyUpdate(padData, index, deviceUpdateBean, currentDevice,
                    needFinishActivity);
        } else {
            // 更新数据失败
            ((PadListFragment) mHostFragment).onUpdatePadInfoResult(-1L, index);
            // With needFinishActivity set, a dialog that can't be cancelled explains that the pad
            // is invalid, and dismissing it removes the pad.
            if (needFinishActivity) {
                // 提示云机已失效，关闭弹窗后从设备列表移除
                NewCommonDialog newCommonDialog = new NewCommonDialog();
                newCommonDialog.isNeedCancel(false);
                // The index is captured when the dialog is built, so removal targets that
                // position.
                newCommonDialog.setonDismissListener(() -> removePad(index));
                ((PadListFragment) mHostFragment).openDialog((BaseMvpFragment2) mHostFragment, newCommonDialog,
                        newCommonDialog.getArgumentsBundle(((PadListFragment) mHostFragment).getString(R.string.basic_default_dialog_title), ((PadListFragment) mHostFragment).getString(R.string.device_remove_invalid_pad_hint),
                                ((PadListFragment) mHostFragment).getString(R.string.device_remove_invalid_pad), null));
            }
        }

    }

    private void removePad(int index) {
        ((PadListFragment) mHostFragment).removePadData(index);
    }

    /**
     * Remind switch and message reach the host before any index check, so they apply even when the
     * pad entry can't be updated.
     */
    private void applyUpdate(List<PadBean> padData, int index,
                             DeviceUpdateBean deviceUpdateBean,
                             DeviceBean currentDevice,
                             boolean needFinishActivity) {
        ((PadListFragment) mHostFragment).updateDeviceBean(deviceUpdateBean.getRemindSwitch(), deviceUpdateBean.getRemindMessage());

        // Bounds guard: with three pads, an index of 3 skips the pad update but still reports the
        // result below.
        if (padData != null && padData.size() > index) {
            applyPadInfo(padData, index, deviceUpdateBean, currentDevice);
        }
        // On success, the host is told the mount time only when needFinishActivity is set.
        if (needFinishActivity) {
            // 更新数据成功
            ((PadListFragment) mHostFragment).onUpdatePadInfoResult(deviceUpdateBean.getMountTime(), index);
        }
    }

    private void applyPadInfo(List<PadBean> padData, int index, DeviceUpdateBean deviceUpdateBean, DeviceBean currentDevice) {
        PadBean bean = deviceUpdateBean.getPadInfo();
        // The server pad replaces the local one only if its userPadId matches the entry now at
        // index, so a shifted list can't get the wrong pad overwritten.
        if (bean != null && bean.getUserPadId() != null &&
                bean.getUserPadId().equals(padData.get(index).getUserPadId())) {
            bean.setRemindSwitch(deviceUpdateBean.getRemindSwitch());

            // Controls are updated while padData still holds the old entry, whose control code is
            // used for matching.
            applyControlUpdate(padData, index, deviceUpdateBean, currentDevice);

            ((PadListFragment) mHostFragment).updatePadData(bean, index);

            // Maintenance status 1 or pad status 0 clears the flag; any other combination sets it.
            if (bean.getMaintStatus() == 1) {
                GlobalUtil.needScreenshots = false;
            } else {
                if (bean.getPadStatus() == 0) {
                    GlobalUtil.needScreenshots = false;
                } else {
                    GlobalUtil.needScreenshots = true;
                    Rlog.e("needScreenshots", "become true single 1948");
                }
            }

            Rlog.d("padListFragment", "getPadUpdateInfoSuccess initData");
            if (deviceUpdateBean.getVideoList() != null && !deviceUpdateBean.getVideoList().isEmpty()) {
                mergeVideos(deviceUpdateBean.getVideoList());
            }

            // The host's own list, now holding the new entry, becomes the device's pad list before
            // serialization.
            currentDevice.setPadList(padData);

            String json = gson.toJson(currentDevice);

            Rlog.d("padList", "getPadUpdateInfoSuccess  to player :" + json);
            if (json != null && !json.isEmpty())
                NewPlayer.javaUpdatePadList(json);
        }
    }

    /**
     * Only the first control in the reply is used. The loop has no break, so the last control
     * whose code equals the pad's control code is replaced. With device codes [c1, c2] and a pad
     * code of c2, index 1 is replaced; with no match, the control is appended.
     */
    private void applyControlUpdate(List<PadBean> padData, int index,
                                    DeviceUpdateBean deviceUpdateBean, DeviceBean currentDevice) {
        List controlList = deviceUpdateBean.getControlList();
        if (controlList != null && !controlList.isEmpty()) {
            List<ControlBean> deviceControlList = currentDevice.getControlList();
            if (deviceControlList != null) {
                int controlIndex = -1;
                for (int i = 0; i < deviceControlList.size(); i++) {
                    if (deviceControlList.get(i) != null && deviceControlList.get(i).getControlCode() != null &&
                            deviceControlList.get(i).getControlCode().equals(padData.get(index).getControlCode())) {
                        controlIndex = i;
                    }
                }
                if (controlIndex == -1) {
                    ((List) currentDevice.getControlList()).add(controlList.get(0));
                } else {
                    ((List) currentDevice.getControlList()).set(controlIndex, controlList.get(0));
                }
            } else {
                if (!controlList.isEmpty()) {
                    mergeControls(controlList);
                }

            }
        }
    }

    /**
     * Each incoming control replaces the first current-device entry with the same controlCode.
     * Incoming controls with no match are not added. Any exception is printed and swallowed, which
     * can leave a partial merge.
     */
    private void mergeControls(List<ControlBean> temps) {
        try {
            List<ControlBean> controlList = DeviceGlobalState.getInstance().getCurrentDevice().getControlList();

            for (int i = 0; i < temps.size(); i++) {
                ControlBean temp = temps.get(i);
                for (int j = 0; j < controlList.size(); j++) {
                    ControlBean bean = controlList.get(j);
                    if (temp != null && temp.getControlCode() != null
                            && bean != null && temp.getControlCode().equals(bean.getControlCode())) {
                        controlList.set(j, temp);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Errors report 0 rather than -1, and only when needFinishActivity is set.
     */
    public void notifyPadInfoResult(String msg, int index, boolean needFinishActivity) {
        if (needFinishActivity == true) {
            ((PadListFragment) mHostFragment).onUpdatePadInfoResult(0L, index);
        }
    }

    /**
     * A logged-out reply always reports -1 to the host, then shows the server message and opens
     * the login screen.
     */
    public void onUpdateError(String msg, int index) {
        ((PadListFragment) mHostFragment).onUpdatePadInfoResult(-1L, index);
        if (mHostFragment != null) {
            ToastHelper.show(msg);
            GlobalJumpUtil.launchLogin(mContext);
        }
    }

    /**
     * Works like mergeControls but matches on videoCode: matching entries in the current device's
     * video list are replaced in place, and unmatched videos are ignored.
     */
    private void mergeVideos(List<VideoBean> temps) {
        try {
            List<VideoBean> videoList = DeviceGlobalState.getInstance().getCurrentDevice().getVideoList();

            for (int i = 0; i < temps.size(); i++) {
                VideoBean temp = temps.get(i);
                for (int j = 0; j < videoList.size(); j++) {
                    VideoBean bean = videoList.get(j);
                    if (temp != null && temp.getVideoCode() != null
                            && bean != null && temp.getVideoCode().equals(bean.getVideoCode())) {
                        videoList.set(j, temp);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }
}
