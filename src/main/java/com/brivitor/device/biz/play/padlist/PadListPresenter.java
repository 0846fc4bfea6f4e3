/*
 * Shows the pad-list dialog over the play fragment and handles group switches made in it.
 * showPadList builds a single PadListDialog on first use, fills it from a DeviceBean and the
 * fragment's PlayDataHolder, and wires its group listener to switchGroup. switchGroup shows
 * loading and asks PadListModel to reload. The model then calls updatePadList, showError or
 * showLoginOut, each of which hides loading. dismissPadList drops the dialog, so the next show
 * rebuilds it.
 */
package com.brivitor.device.biz.play.padlist;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.biz.play.PlayDataHolder;
import com.brivitor.device.dialog.PadListDialog;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public class PadListPresenter extends BaseFragBizPresenter {

    private PadListDialog padListDialog;

    @Override
    protected BaseFragBizModel getBizModel() {
        // Delegates to createBizModel, so a subclass can swap the model type by overriding that
        // method.
        return createBizModel();
    }

    protected PadListModel createBizModel() {
        return new PadListModel();
    }

    /***
     * 弹出paddialog
     * @param mDeviceInfo
     * @param group
     */
    public void showPadList(DeviceBean mDeviceInfo, GroupBean group) {

        // Skips when the host fragment is gone or its switch-line dialog is showing; the host must
        // be a SwPlayFragment, since it is cast below.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (((SwPlayFragment) mHostFragment).isSwitchLineDialogShowing()) {
            return;
        }

        PlayDataHolder dataHolder = ((SwPlayFragment) mHostFragment).dataHolder();
        if (mDeviceInfo != null) {
            // The group list and group-control flag are set only when the dialog is created, so
            // later calls keep the first show's values until dismissPadList.
            if (padListDialog == null) {
                createDialog(dataHolder.groupBeans, dataHolder.isGroupControl);
                //切换组的监听 请求去切换组
                padListDialog.setIndexListener(this::switchGroup);
            }
            //当前设备的padCode
            padListDialog.setPadCode(dataHolder.mPadCode);
            //刷新数据
            padListDialog.setPadList(mDeviceInfo.getPadList());
            padListDialog.setDevice(mDeviceInfo);
            //选中群控的组
            padListDialog.setGroup(group);
            //设置刷新数据的时间
            padListDialog.setCurrentTime(mDeviceInfo.getTimeStamp());
            // The host fragment must implement PadSelectListener, or this cast throws.
            padListDialog.setSelectListener((PadListDialog.PadSelectListener) mHostFragment);
            padListDialog.show(((SwPlayFragment) mHostFragment).getFragmentManager(), "PadListDialog");
        } else {
            // Without device info no dialog is shown, only a toast.
            ToastHelper.show("稍后再试");
        }
    }

    /***
     * dialog接口监听，点击后切换组请求
     * @param group
     */
    public void switchGroup(GroupBean group) {
        // Loading stays visible until the model answers. A group id of 5 is sent as "5", while an
        // id of 0 or less is sent as an empty string.
        if (padListDialog != null) {
            padListDialog.showLoading();
        }
        //请求列表数据刷新
        ((PadListModel) mModel).loadPadList(group.getGroupId() > 0 ? group.getGroupId() + "" : "");
    }

    public void dismissPadList() {
        if (padListDialog != null) {
            padListDialog.dismiss();
            // Nulling the field makes the next showPadList build a new dialog with the current
            // group list.
            padListDialog = null;
        }
    }

    public void updatePadList(DeviceBean deviceInfo) {
        // Results that arrive after the host is gone, or while no dialog exists, are ignored.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (padListDialog != null) {
            padListDialog.hideLoading();
            padListDialog.setDevice(deviceInfo);
            padListDialog.setPadList(deviceInfo.getPadList());
        }
    }

    public void showError(String msg) {
        if (padListDialog != null) {
            padListDialog.hideLoading();
        }
        ToastHelper.show(msg);
    }

    public void showLoginOut(String msg) {
        if (padListDialog != null) {
            padListDialog.hideLoading();
        }
        ToastHelper.show(msg);
    }

    private void createDialog(List<GroupBean> groupBeans, boolean isGroupControl) {
        padListDialog = new PadListDialog();
        // The arguments carry the group list and group-control flag into the new dialog.
        padListDialog.setArguments(padListDialog.buildArguments(groupBeans,  isGroupControl));
    }
}
