/*
 * Offers a confirm dialog for rebooting the current cloud phone and shows the outcome. The reboot
 * button wired in onCreateView, or a direct showRebootDialog call, opens the dialog. Confirming
 * hands the pad code to RebootModel, which calls back onRebootSuccess, showRebootError or
 * onRebootErrorCode with the server response. Under group control, the device's other pads are
 * rebooted too.
 */
package com.brivitor.device.biz.play.reboot;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.helper.UpdateApkUtil;
import com.brivitor.bizlibrary.uibase.dialog.BasicDialog;
import com.brivitor.bizlibrary.uibase.dialog.config.MessageDialogConfig;
import com.brivitor.bizlibrary.uibase.dialog.helper.DialogHelper;
import com.brivitor.bizlibrary.uibase.dialog.helper.DialogStyleUtils;
import com.brivitor.bizlibrary.uibase.dialog.template.MessageTemplate;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.SessionUtil;
import com.brivitor.device.R;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

public class RebootPresenter extends BaseFragBizPresenter {

    @Override
    protected BaseFragBizModel getBizModel() {
        return createModel();
    }

    protected RebootModel createModel(){
        return new RebootModel();
    }

    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View contentView, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, contentView, savedInstanceState);
        ((SwPlayFragment)mHostFragment).mLLRebootProfessional.setOnClickListener(v -> onRebootClick(v));
    }

    private void onRebootClick(View view){
        showRebootDialog();
    }


    public void showRebootDialog(){
        showRebootConfirm();
        // The shown flag is set once the confirm call returns, including when showRebootConfirm
        // returned early without a dialog.
        BasicDialog.setDialogisShow(true);
    }



    void onRebootSuccess(JSONObject jsonObject){
        String resultInfo = jsonObject.getString("resultInfo");
        ToastHelper.show(resultInfo);
    }

    void showRebootError(String error){
        ToastHelper.show(error);
    }


    /**
     * A session timeout opens login, but the message toast and the resultCode update check still
     * run afterwards.
     */
    void onRebootErrorCode(JSONObject jsonObject){
        if (SessionUtil.isSessionTimeout(mContext, jsonObject)) {
            GlobalJumpUtil.launchLogin(mContext);
        }
        String resultInfo = jsonObject.getString("resultInfo");
        ToastHelper.show(resultInfo);
        Integer resultCode = jsonObject.getInteger("resultCode");
        UpdateApkUtil.getInstance(((SwPlayFragment)mHostFragment).getFragmentManager()).isNeedUpdata(resultCode);
    }


    /**
     * 云手机重启功能弹窗
     */
    private void showRebootConfirm() {
        // No reboot dialog opens while the switch-line dialog is showing.
        if (((SwPlayFragment)mHostFragment).isSwitchLineDialogShowing()) return;
        MessageDialogConfig config = new MessageDialogConfig()
                .setTitle("重启云手机").setContent(((SwPlayFragment)mHostFragment).getResources().getString(R.string.device_will_reboot_pad))
                .setBtnText1("取消").setBtnText2("重启云手机");
        // Button 1 only dismisses; button 2 confirms the reboot.
        new DialogHelper<>(DialogStyleUtils.getDefaultStyle2MessageDialog(mContext, config), new MessageTemplate())
                .setListener1((dialog, view) -> dismissDialog(dialog, view))
                .setListener2((dialog, view) -> onRebootConfirmed(dialog, view))
                .show(mHostFragment);
    }

    private static void dismissDialog(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onRebootConfirmed(BaseDialog dialog, View view) {
        // The dismissed dialog is still passed on, because RxDialogSubscribe takes it for the
        // request.
        dialog.dismiss();
        ((RebootModel)mModel).rebootDevice3(dialog, ((SwPlayFragment)mHostFragment).dataHolder().mPadCode);
        // The current pad was requested just above, and rebootGroupDevices skips it in the pad
        // list, so it gets one request.
        if (((SwPlayFragment)mHostFragment).dataHolder().isGroupControl) {
            ((RebootModel)mModel).rebootGroupDevices(((SwPlayFragment)mHostFragment).dataHolder().mPadCode, ((SwPlayFragment)mHostFragment).dataHolder().deviceBean.getPadList());
        }
    }
}
