/*
 * Lets the user pick cloud phones for one batch action and then runs it; onCreate reads the action
 * from the PARAM_FUNCTION_TYPE extra. That extra sets the toolbar and submit text and configures
 * the embedded SelectPadListFragment, which reports selection counts back through setTotalSelect.
 * On submit, reboot and factory reset are confirmed in a dialog and sent straight to
 * PadOpPresenter. Group control is confirmed and then, like upload and new machine, saved through
 * the presenter's cache before the next screen opens. Presenter results and the new-machine
 * activity result remove the pads that succeeded from the list, and one shared LoadingDialog is
 * shown around each presenter call.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.dialog.LoadingDialog;
import com.brivitor.bizlibrary.uibase.activity.BaseMvpActivity;
import com.brivitor.bizlibrary.uibase.dialog.BasicDialog;
import com.brivitor.bizlibrary.uibase.dialog.config.MessageDialogConfig;
import com.brivitor.bizlibrary.uibase.dialog.helper.DialogHelper;
import com.brivitor.bizlibrary.uibase.dialog.helper.DialogStyleUtils;
import com.brivitor.bizlibrary.uibase.dialog.template.MessageTemplate2;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.presenter.PadOpPresenter;
import com.brivitor.device.presenter.impl.PadOpPresenterImpl;
import com.brivitor.device.dialog.RecoveryTimingDialog;
import com.brivitor.device.view.DeviceOperationView;
import com.brivitor.device.view.impl.SelectPadListFragment;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.uiutil.BaseDialog;
import com.brivitor.libcommon.uiutil.FragmentUtil;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能描述:批量操作选择设备
 */
public class BatchOpSelectPadsActivity extends BaseMvpActivity implements DeviceOperationView, SelectPadListFragment.SelectPadListCallback {

    /**
     * 功能类型 重启
     */
    public static final int FUNCTION_TYPE_REBOOT = 1;
    /**
     * 功能类型 上传文件
     */
    public static final int FUNCTION_TYPE_UPLOAD_FILE = 2;
    /**
     * 功能类型 群控
     */
    public static final int FUNCTION_TYPE_GROUP_CONTROL = 3;
    /**
     * 功能类型 续费
     */
    public static final int FUNCTION_TYPE_RENEW = 4;
    /**
     * 功能类型 一键新机
     */
    public static final int FUNCTION_TYPE_NEW_MACHINE = 5;
    /**
     * 功能类型 恢复出厂
     */
    public static final int FUNCTION_TYPE_RESUME_FACTORY = 6;

    /**
     * 功能类型参数
     */
    public static final String PARAM_FUNCTION_TYPE = "functionType";
    /**
     * 请求码 一键新机
     */
    private static final int REQUEST_CODE_NEW_MACHINE = 5;

    /**
     * The bottom bar that holds the count, the warning and the submit button. It is shown once the
     * list reports a selection or a loaded group, and hidden when getGroupSuccess receives false.
     */
    @BindView(R2.id.ll_batch_op)
    LinearLayout llBatchOp;

    @BindView(R2.id.tv_selected_tip)
    TextView tvSelectedTip;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_warn)
    TextView tvWarn;

    /**
     * Read once from the intent. It is -1 when the extra is missing; then the title is empty and
     * submit matches no case.
     */
    private int functionType;

    /**
     * 批量最大选择设备数量
     */
    private final int maxSelectCount = 50;

    /**
     * Created in onCreate, yet onClick and the result callbacks still check it for null before
     * use.
     */
    private SelectPadListFragment padListFragment;
    /**
     * One instance is reused for every operation, and showLoading checks isAdded so it is not
     * opened twice while already attached.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected AbsPresenter initPresenter() {
        // createPresenter is kept separate and protected so a subclass can supply a different
        // PadOpPresenter. The submit paths cast mPresenter to that type.
        return createPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_batch_op_select_pads;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of -1 matches no FUNCTION_TYPE_* constant.
        functionType = getIntent().getIntExtra(PARAM_FUNCTION_TYPE, -1);
        String title = getFunctionTitle();
        setUpToolBar(R.id.title, title);
        // The submit button reuses the action title, so in reboot mode the toolbar and the button
        // show the same reboot label.
        tvSubmit.setText(title);
        padListFragment = new SelectPadListFragment();
        // Group control gets maxSelectCount (50) as the limit and every other mode gets -1. Only
        // new machine gets the string "5,6" and true for the first boolean. New machine and group
        // control both get true for the last two booleans. The first argument is always null.
        padListFragment.setArguments(padListFragment.getArgumentsBundle(null, functionType == FUNCTION_TYPE_GROUP_CONTROL ? maxSelectCount : -1, functionType == FUNCTION_TYPE_NEW_MACHINE ? "5," + "6" : null, functionType == FUNCTION_TYPE_NEW_MACHINE, functionType == FUNCTION_TYPE_NEW_MACHINE || functionType == FUNCTION_TYPE_GROUP_CONTROL, functionType == FUNCTION_TYPE_NEW_MACHINE || functionType == FUNCTION_TYPE_GROUP_CONTROL));
        // The activity receives the fragment's selection and group callbacks through
        // SelectPadListCallback.
        padListFragment.setSelectPadListCallback(this);
        FragmentUtil.setupActivityFragment(this, R.id.fl_content, padListFragment);
    }

    protected PadOpPresenter createPresenter() {
        return new PadOpPresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The global selected device is cleared every time the screen comes to the front, and
        // again in onDestroy.
        DeviceGlobalState.getInstance().setSelectedDevice(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //页面销毁时清除选中状态
        DeviceGlobalState.getInstance().setSelectedDevice(null);
    }

    @Override
    public void setTotalSelect(int total, int selectCount) {
        // Any selection report makes the bottom bar visible, even when the count is zero.
        llBatchOp.setVisibility(View.VISIBLE);
        tvSelectedTip.setText(String.format("已选择%s台云手机", selectCount));
        if (functionType == FUNCTION_TYPE_GROUP_CONTROL) {
            // The limit warning applies only in group control mode. With the cap of 50, a count of
            // 50 shows it and a count of 49 hides it.
            tvWarn.setVisibility(selectCount >= maxSelectCount ? View.VISIBLE : View.GONE);
            tvWarn.setText(String.format("最多选择%s台设备", maxSelectCount));
        }
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
        // The isAdded check stops the same dialog fragment from being added again while it is
        // already showing.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
    }

    /**
     * 结束加载
     */
    @Override
    public void stopLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSelectFaultTips() {
        // The toast reuses the action title, so it names the current operation. In an unknown mode
        // the name is empty.
        ToastHelper.show(String.format("该云手机异常，暂不支持%s", getFunctionTitle()));
    }

    @Override
    public void getGroupSuccess(boolean isLoaded) {
        if (isLoaded) {
            llBatchOp.setVisibility(View.VISIBLE);
        } else {
            llBatchOp.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_submit)
    public void onClick(final View view) {
        if (!ClickUtil.isFastDoubleClick()) {
            // Without the fragment there is no selection to read, so submit is skipped.
            if (padListFragment == null) {
                return;
            }
            if (view.getId() == R.id.tv_submit) {
                submit();
            }
        }
    }

    /**
     * 提交批量操作
     */
    private void submit() {
        DeviceBean selectDevice = padListFragment.getSelectDevice();
        // A null bean, a null pad list and an empty pad list are all rejected with the same toast
        // before any mode is handled.
        if (selectDevice == null || selectDevice.getPadList() == null || selectDevice.getPadList().size() == 0) {
            ToastHelper.show("请至少选择一台设备");
        } else {
            // Only five modes have branches. Renew and unknown types reach no case, so submit does
            // nothing beyond the selection check.
            switch (functionType) {
                case FUNCTION_TYPE_REBOOT:
                    showRebootDialog(selectDevice);
                    break;
                case FUNCTION_TYPE_UPLOAD_FILE:
                    // Upload opens no confirmation dialog. The loading dialog opens at once, and
                    // the callbacks below close it.
                    if (mPresenter != null) {
                        showLoading();
                        ((PadOpPresenter) mPresenter).saveDeviceToCache(selectDevice, this::onUploadSuccess, this::onUploadFailure);
                    }
                    break;
                case FUNCTION_TYPE_GROUP_CONTROL:
                    showGroupControlDialog(selectDevice);
                    break;
                case FUNCTION_TYPE_NEW_MACHINE:
                    if (mPresenter != null) {
                        showLoading();
                        ((PadOpPresenter) mPresenter).saveDeviceToCache(selectDevice, this::onNewMachineSuccess, this::onNewMachineFailure);
                    }
                    break;
                case FUNCTION_TYPE_RESUME_FACTORY:
                    showResetDialog(selectDevice);
                    break;
            }
        }
    }

    /**
     * The cache key is not used. This callback only closes the loading dialog and opens the upload
     * management screen.
     */
    private void onUploadSuccess(String cacheKey) throws Exception {
        stopLoading();
        startActivity(new Intent(BatchOpSelectPadsActivity.this, UploadManageActivity.class));
    }

    /**
     * Failure only closes the loading dialog; no message is shown.
     */
    private void onUploadFailure(Throwable throwable) throws Exception {
        stopLoading();
    }

    private void onNewMachineSuccess(String cacheKey) throws Exception {
        stopLoading();
        // Started for a result, so onActivityResult can remove the pads that PadNewInfoActivity
        // reports in its successList.
        startActivityForResult(new Intent(BatchOpSelectPadsActivity.this, PadNewInfoActivity.class), REQUEST_CODE_NEW_MACHINE);
    }

    private void onNewMachineFailure(Throwable throwable) throws Exception {
        stopLoading();
    }

    /**
     * 恢复出厂
     */
    private void showResetDialog(DeviceBean deviceBean) {
        // A fresh dialog is built each time. Its OK listener captures both the dialog and the
        // selection, so resetPads can hand the dialog to the presenter.
        RecoveryTimingDialog recoveryTimingDialog = new RecoveryTimingDialog();
        recoveryTimingDialog.setOkClickeListener(() -> resetPads(recoveryTimingDialog, deviceBean));
        if (!recoveryTimingDialog.isVisible()) {
            FragmentUtil.openDialog(getSupportFragmentManager(), recoveryTimingDialog, recoveryTimingDialog.getArgumentsBundle("恢复出厂设置", getResources().getString(R.string.device_will_reset_pad), "恢复出厂",
                    "取消", 5L));
            // This flag is set through a static method, so it belongs to RecoveryTimingDialog as a
            // class rather than to this one instance.
            RecoveryTimingDialog.setDialogisShow(true);
        }
    }

    /**
     * Unlike reboot and group control, this path does not dismiss the confirmation dialog. It
     * passes the dialog to resetDevices together with the pad list.
     */
    private void resetPads(RecoveryTimingDialog dialog, DeviceBean deviceBean) {
        if (mPresenter != null) {
            showLoading();
            ((PadOpPresenter) mPresenter).resetDevices(dialog, deviceBean.getPadList());
        }
    }

    /**
     * 批量重启
     */
    private void showRebootDialog(DeviceBean selectDevice) {
        // Button 1 confirms and button 2 cancels. Both listeners receive the dialog so they can
        // dismiss it.
        MessageDialogConfig config = new MessageDialogConfig().setTitle("重启云手机").setContent(getResources().getString(R.string.device_will_reboot_pad)).setBtnText1("重启云手机").setBtnText2("取消");
        new DialogHelper<>(DialogStyleUtils.getDefaultStyleMessage2Dialog(this, config), new MessageTemplate2())
                .setListener1((baseDialog1, view1) -> rebootPads(selectDevice, baseDialog1, view1)).setListener2((baseDialog1, view1) -> dismissOnCancel(baseDialog1, view1)).show(this);
    }

    private void rebootPads(DeviceBean selectDevice, BaseDialog baseDialog1, View view1) {
        // The confirmation dialog closes before the loading dialog opens, and it is still passed
        // to rebootDevices.
        baseDialog1.dismiss();
        if (mPresenter != null) {
            showLoading();
            ((PadOpPresenter) mPresenter).rebootDevices(baseDialog1, selectDevice.getPadList());
        }
    }

    /**
     * Maps functionType to the display label used for the toolbar, the submit button, the group
     * control dialog title and the fault toast. Unknown values give an empty string.
     */
    private String getFunctionTitle() {
        String title;
        switch (functionType) {
            case FUNCTION_TYPE_REBOOT:
                title = "重启";
                break;
            case FUNCTION_TYPE_UPLOAD_FILE:
                title = "上传文件";
                break;
            case FUNCTION_TYPE_GROUP_CONTROL:
                title = "同步操作";
                break;
            case FUNCTION_TYPE_RENEW:
                title = "续费";
                break;
            case FUNCTION_TYPE_NEW_MACHINE:
                title = "一键新机";
                break;
            case FUNCTION_TYPE_RESUME_FACTORY:
                title = "恢复出厂";
                break;
            default:
                title = "";
        }
        return title;
    }

    /**
     * 群控弹框
     */
    private void showGroupControlDialog(DeviceBean selectDevice) {
        // The title comes from getFunctionTitle, so it matches the group control label shown on
        // the toolbar.
        MessageDialogConfig config = new MessageDialogConfig().setTitle(getFunctionTitle()).setContent("开启多台云手机同步操作，操作任意一台云手机，会将操作内容同步至本组中勾选的云手机").setBtnText1("确认").setBtnText2("取消");
        new DialogHelper<>(DialogStyleUtils.getDefaultStyleMessage2Dialog(this, config), new MessageTemplate2())
                .setListener1((baseDialog1, view1) -> groupControlPads(selectDevice, baseDialog1, view1)).setListener2((baseDialog1, view1) -> dismissDialog(baseDialog1, view1)).show(this);
    }

    private void groupControlPads(DeviceBean selectDevice, BaseDialog baseDialog1, View view1) {
        // As with reboot, the confirmation closes first. The selection is then cached, and
        // GroupControlActivity opens on success.
        baseDialog1.dismiss();
        if (mPresenter != null) {
            showLoading();
            ((PadOpPresenter) mPresenter).saveDeviceToCache(selectDevice, this::onGroupControlSuccess, this::onGroupControlFailure);
        }
    }

    private void onGroupControlSuccess(String cacheKey) throws Exception {
        stopLoading();
        startActivity(new Intent(BatchOpSelectPadsActivity.this, GroupControlActivity.class));
    }

    private void onGroupControlFailure(Throwable throwable) throws Exception {
        stopLoading();
    }

    /**
     * dismissOnCancel and dismissDialog behave the same; the first serves the reboot dialog and
     * the second serves the group control dialog.
     */
    private static void dismissOnCancel(BaseDialog baseDialog, View view) {
        baseDialog.dismiss();
    }

    private static void dismissDialog(BaseDialog baseDialog, View view) {
        baseDialog.dismiss();
    }

    /**
     * 重启返回结果
     */
    @Override
    public void rebootDevicesResult(ConcurrentHashMap<String, String> successMap, ConcurrentHashMap<String, String> errorMaps, int allDataSize) {
        // Three outcomes are checked in order: all succeeded, all failed, or mixed. With
        // allDataSize 3, three successes remove all three pads and show the reboot notice. Three
        // errors remove nothing and report 3 failures. Two successes and one error remove those 2
        // pads and report 1 failure. If allDataSize is 0, the empty success map matches the first
        // branch.
        stopLoading();
        if (successMap.size() == allDataSize) {
            // The keys of the success map are what removeSelectedPads receives, so pads that
            // finished drop out of the list.
            ArrayList<String> successList = new ArrayList<>(successMap.keySet());
            if (padListFragment != null) {
                padListFragment.removeSelectedPads(successList);
            }
            ToastHelper.show("所选云手机将在一分钟内完成重启，期间无法操作");
        } else if (errorMaps.size() == allDataSize) {
            ToastHelper.show(String.format("%s台云手机重启失败，您可尝试再次重启或联系客服。", errorMaps.size()));
        } else {
            ArrayList<String> successList = new ArrayList<>(successMap.keySet());
            if (padListFragment != null) {
                padListFragment.removeSelectedPads(successList);
            }
            ToastHelper.show(String.format("%s台云手机重启失败，您可尝试再次重启或联系客服。", errorMaps.size()));
        }
    }

    /**
     * 恢复出厂返回
     */
    @Override
    public void resetDevicesResult(ConcurrentHashMap<String, String> successMap, ConcurrentHashMap<String, String> errorMaps, int size) {
        // Uses the same three-way split as rebootDevicesResult, with factory-reset messages; size
        // plays the part of allDataSize.
        stopLoading();
        if (successMap.size() == size) {
            //全部都成功
            ArrayList<String> successList = new ArrayList<>(successMap.keySet());
            if (padListFragment != null) {
                padListFragment.removeSelectedPads(successList);
            }
            ToastHelper.show("所选云手机将在一分钟内完成恢复出厂，期间无法操作");
        } else if (errorMaps.size() == size) {
            //数据全部失败呢
            ToastHelper.show(String.format("%s台云手机恢复出厂失败，您可尝试再次恢复出厂或联系客服。", errorMaps.size()));
        } else {
            //数据部分成功，部分失败
            ArrayList<String> successList = new ArrayList<>(successMap.keySet());
            if (padListFragment != null) {
                padListFragment.removeSelectedPads(successList);
            }
            ToastHelper.show(String.format("%s台云手机恢复出厂失败，您可尝试再次恢复出厂或联系客服。", errorMaps.size()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the new-machine request counts. A cancelled result or any other
        // request code leaves the list unchanged.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_NEW_MACHINE)) {
            // Without a successList extra, nothing is removed.
            if (data != null && data.hasExtra("successList")) {
                ArrayList<String> successList = data.getStringArrayListExtra("successList");
                if (padListFragment != null) {
                    padListFragment.removeSelectedPads(successList);
                }
            }
        }
    }

}
