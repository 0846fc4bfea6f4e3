/*
 * Gates a tap on a pad tile through a chain of checks before the host opens remote control of that
 * pad. onPadClick debounces and filters taps, prepareEnterControl checks the CPU ABI and network
 * and then asks the host to check the pad, and tryEnterPad is the public next stage, which checks
 * the selected pad's flags and either hands off to host.autoEnterPad or posts message 17 to the
 * handler from a pool thread. On the handler's thread, maybeShowEnterPadDialog may show an intro
 * dialog, then a non-WiFi traffic prompt, and finally calls enterPadDirect. The preparingEnter
 * flag makes onPadClick ignore taps while a flow is running, and terminal branches reset it so the
 * next tap can start. After releaseHandler, sendEnterMessage shows an error toast instead of
 * posting.
 */
package com.brivitor.device.biz.padgrid.clickenter;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.helper.SettingUtil;
import com.brivitor.bizlibrary.uibase.dialog.BasicDialog;
import com.brivitor.device.R;
import com.brivitor.device.biz.padgrid.BasePadGridPresenter;
import com.brivitor.device.biz.padgrid.PadGridHost;
import com.brivitor.device.dialog.EnterDialog;
import com.brivitor.device.dialog.EnterPadDialog;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.Calendar;

/**
 * @desc  点击进入控制 pad 的业务前置弹窗控制类
 */
public class ClickEnterControlPresenter extends BasePadGridPresenter implements BaseOuterHandler.IMsgCallback {

    /**
     * Carries message 17 back from the pool thread and runs the 80 ms retry; set to null by
     * releaseHandler, which sendEnterMessage and showTrafficDialog check for.
     */
    private BaseOuterHandler<ClickEnterControlPresenter> handler;

    /**
     * Set by prepareEnterControl and reset by the branches that end a flow; while true, onPadClick
     * drops every tap.
     */
    private boolean preparingEnter;
    /**
     * Time of the last tap that passed the debounce window, updated even when later filters reject
     * that tap.
     */
    private long lastClickTime;
    /**
     * Debounce window in ms: with a tap at t=0, a tap at t=900 is dropped and one at t=1001
     * passes.
     */
    private final int clickInterval = 1000;

    /**
     * Pad of the current flow, set on click or through setCurrentPad; used for the expiry checks,
     * the intro dialog's name and host.enterPad.
     */
    private PadBean currentPad;
    /**
     * Starts false, so taps do nothing until setControlEnabled(true) is called.
     */
    private boolean controlEnabled;

    public ClickEnterControlPresenter(PadGridHost host) {
        super(host);
        handler = new BaseOuterHandler<>(this);
        preparingEnter = false;
        lastClickTime = 0;
        controlEnabled = false;
    }

    @Override
    public void releaseHandler() {
        // A null token removes every pending message and posted runnable, so a queued message 17
        // or a pending dialog retry cannot run after release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive once the host is gone are dropped.
        if (host == null) {
            return;
        }
        switch (msg.what) {
            case 17:
                // arg1 holds the id narrowed to int, and obj holds the softPad value boxed by
                // sendEnterMessage.
                maybeShowEnterPadDialog(msg.arg1, (Boolean) msg.obj);
                break;
            default:
                break;
        }
    }

    public void setControlEnabled(boolean controlEnabled) {
        this.controlEnabled = controlEnabled;
        Rlog.d("ClickEnterControlPresenter", "setControlEnabled: " + controlEnabled + ", hashCode=" + this.hashCode());
    }

    public void setCurrentPad(PadBean currentPad) {
        this.currentPad = currentPad;
    }

    public void onPadClick(PadBean padBean, int index, boolean isFastDoubleClick, boolean softPad) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (currentTimeMillis - lastClickTime <= clickInterval) {
            return;
        }
        lastClickTime = currentTimeMillis;
        // Pads with status 0 are ignored, but only after the timestamp update, so they still open
        // a new 1 s window.
        if (padBean.getPadStatus() == 0) {
            return;
        }
        // A tap goes on only if no flow is running and control is enabled. It is rejected as a
        // double tap only when both ClickUtil's 300 ms check and the caller's flag report one,
        // because the caller's flag is read only when ClickUtil reports a fast double click.
        if (!preparingEnter && ((!ClickUtil.isFastDoubleClick(300)) || !isFastDoubleClick) && controlEnabled) {
            Rlog.d("click_pad", "onPadClick_" + padBean.getPadCode());
            prepareClick(padBean, index, softPad);
        } else {
            Rlog.d("ClickEnterControlPresenter", "onActionClick, isPreparingEnterDevice=" + preparingEnter + ", isControlEnabled=" + controlEnabled);
        }
    }

    private void prepareClick(PadBean padBean, int index, boolean softPad) {
        currentPad = padBean;
        prepareEnterControl(padBean, softPad);
    }

    private void prepareEnterControl(PadBean padBean, boolean softPad) {
        // The flag is raised before the checks below, so the null-pad and environment branches
        // must lower it again.
        preparingEnter = true;
        DeviceGlobalState.getInstance().setReady(false);
        CCSharedData.setUserData("is_fist_login", 0);
        CCSharedData.setUserData("apply_type", 1);
        if (padBean == null) {
            preparingEnter = false;
            return;
        }
        if (!checkEnvironment()) {
            preparingEnter = false;
            return;
        }
        Rlog.d("click_pad", "prepareEnterControl_" + padBean.getPadCode());
        if (host != null) {
            host.checkPadBeforeEnter(padBean.getUserPadId(), true, softPad);
        }
    }

    private boolean checkEnvironment() {
        String cpu = "CPU_ABI: " + Build.CPU_ABI;
        // The prefix never contains "armeabi", so only the ABI decides: "armeabi-v7a" passes,
        // while "arm64-v8a" or "x86" show the CPU toast.
        if (!cpu.contains("armeabi")) {
            ToastHelper.show(SingletonHolder.APPLICATION.getResources().getString(R.string.device_cpu_model_prompt));
            return false;
        } else if (!AbstractNetworkHelper.isConnected(SingletonHolder.APPLICATION)) {
            ToastHelper.show(SingletonHolder.APPLICATION.getResources().getString(R.string.device_no_available_network));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 点击就即将进入pad 验证前置条件
     *
     * @param userPadId
     * @param autoNavi
     * @param softPad
     */
    public void tryEnterPad(long userPadId, boolean autoNavi, boolean softPad) {
        // Returns with preparingEnter left as it is.
        if (!host.isHostAlive()) {
            return;
        }
        // A false result from the base class's showExpiredIfNeeded ends the flow.
        if (!showExpiredIfNeeded(currentPad)) {
            preparingEnter = false;
            return;
        }
        if (userPadId < 0) {
            preparingEnter = false;
            return;
        }

        // The checks below read the host's selected pad, not currentPad, in this order: enabled,
        // recovery, maintenance, status, deep restart.
        PadBean selectedPadInfo = host.getSelectedPad();
        // 禁用的pad不允许进入
        if (!TextUtils.equals(selectedPadInfo.getEnableStatus(), "1")) {
            preparingEnter = false;
            return;
        }
        // 处于待回收状态，弹窗提示
        if ("0".equals(selectedPadInfo.getRecoveryStatus())) {
            showExpiredDialog(selectedPadInfo);
            preparingEnter = false;
            return;
        }
        // 处于保养中的设备不能进入
        if (selectedPadInfo.getMaintStatus() == 1) {
            ToastHelper.show(SingletonHolder.APPLICATION.getResources().getString(R.string.device_equipment_maintenance));
            preparingEnter = false;
            return;
        }
        // Any status other than 1 shows the fault dialog.
        if (selectedPadInfo.getPadStatus() != 1) {
            showFaultDialog();
            preparingEnter = false;
            return;
        }
        if (selectedPadInfo.getDepthRestartStatus() == 1) {
            preparingEnter = false;
            return;
        }
        // With autoNavi the host takes over entry, so the flag is cleared before the handoff.
        if (autoNavi) {
            preparingEnter = false;
            host.autoEnterPad(selectedPadInfo.getPadCode(), userPadId, softPad);
            return;
        }

        // The long id is narrowed to int because it travels in Message.arg1; values above
        // Integer.MAX_VALUE wrap.
        enterPadAsync((int) userPadId, softPad);
    }

    public void enterPadAsync(int userPadId, boolean softPad) {
        // The message is built on a pool thread and handled on the handler's thread, where the
        // dialog work runs.
        RFThreadPool.runInPool(() -> sendEnterMessage(userPadId, softPad));
    }

    private void sendEnterMessage(int userPadId, boolean softPad) {
        // A local copy keeps a releaseHandler call on another thread from nulling the field
        // between the check and its use.
        BaseOuterHandler<ClickEnterControlPresenter> currentHandler = handler;
        if (currentHandler == null) {
            ToastHelper.show("启动云手机异常");
            return;
        }
        Message message = currentHandler.obtainMessage();
        message.what = 17;
        message.arg1 = userPadId;
        message.obj = softPad;
        currentHandler.sendMessage(message);
    }

    private void showExpiredDialog(final PadBean selectedPadInfo) {
        // Pads of grade "3" get only a toast and no renew dialog.
        if (!"3".equals(selectedPadInfo.getPadGrade())) {
            final BasicDialog tipDrawBackDialog = new BasicDialog();
            tipDrawBackDialog.setOkClickeListener(() -> handleExpireConfirm(selectedPadInfo, tipDrawBackDialog));
            host.showDialog(tipDrawBackDialog, tipDrawBackDialog.getArgumentsBundle(11, SingletonHolder.APPLICATION.getResources().getString(R.string.device_equipment_due), null, null, null, "确定", "取消"), "");
        } else {
            ToastHelper.show("您的SVIP云手机已到期,无法使用");
        }
    }

    private void handleExpireConfirm(PadBean selectedPadInfo, BasicDialog tipDrawBackDialog) {
        // Pads with grant status "2" cannot be renewed, so the dialog is dismissed; any other
        // status opens the renew page.
        if (("2").equals(selectedPadInfo.getPadGrantStatus())) {
            ToastHelper.show("被授权云手机不能充值");
            tipDrawBackDialog.dismiss();
        } else {
            host.openRenewPage(selectedPadInfo, false, true, "HomeDevClickTimeLessThanBuyVip");
        }
    }

    private void showFaultDialog() {
        if (!host.isHostAlive()) {
            return;
        }
        PadBean padBean = host.getSelectedPad();
        // The fault dialog needs both pads to be non-null and the expiry check to pass again.
        if (currentPad == null || padBean == null || !showExpiredIfNeeded(currentPad)) {
            return;
        }
        BasicDialog mBasicDialog = new BasicDialog();
        mBasicDialog.setOkClickeListener(this::onFaultDialogConfirm);
        host.showDialog(mBasicDialog, mBasicDialog
                .getArgumentsBundle(11, SingletonHolder.APPLICATION.getResources()
                        .getString(R.string.device_fault_equipment_play), null, null, null, "确定", "取消"), "");
    }

    private void onFaultDialogConfirm() {
        host.handleFaultPad();
    }

    private void maybeShowEnterPadDialog(long userPadId, boolean softPad) {
        if (!host.isHostAlive()) {
            return;
        }
        if (!showExpiredIfNeeded(currentPad)) {
            preparingEnter = false;
            return;
        }
        String playTipKey = "dialogplay";
        // The "dialogplay" preference defaults to false, so the intro dialog shows for soft pads
        // until that preference is set. The flag is cleared before showing because the flow then
        // waits on the user, and continueEnter resumes it.
        boolean playFlag = (boolean) CCSPUtil.get(SingletonHolder.APPLICATION, playTipKey, false);
        if (!playFlag && softPad) {
            if (!host.isHostAlive()) {
                return;
            }
            EnterPadDialog enterPadDialog = new EnterPadDialog();
            enterPadDialog.setOnEnterListener(() -> continueEnter(userPadId));
            preparingEnter = false;
            host.showDialog(enterPadDialog, enterPadDialog.buildArguments(currentPad.getPadName()), "enterPad");
        } else {
            enterByNetwork(userPadId);
        }
    }

    private void continueEnter(long userPadId) {
        // The return value is discarded.
        ClickUtil.isFastDoubleClick();
        enterByNetwork(userPadId);
    }

    private void enterByNetwork(long userPadId) {
        // WiFi enters at once, and any other connection goes through the traffic warning.
        if (AbstractNetworkHelper.isWifi(SingletonHolder.APPLICATION)) {
            enterPadDirect(userPadId);
        } else {
            checkTrafficWarning(userPadId);
        }
    }

    private void checkTrafficWarning(long userPadId) {
        Rlog.d("enterDialog", "手机流量");
        // 非wifi弹窗的判断，0表示正常弹窗，否则不弹窗
        if (SettingUtil.getNoWifiTipIndex() != 0) {
            // With the prompt turned off, the user gets only a toast and entry goes ahead.
            ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
            enterPadDirect(userPadId);
        } else {
            showTrafficDialog(userPadId);
        }
    }

    private void showTrafficDialog(long userPadId) {
        EnterDialog enterDialog = new EnterDialog();
        enterDialog.setCancelable(false);
        enterDialog.setOkClickeListener(() -> enterWithTrafficWarning(userPadId));
        enterDialog.setonCancelClickedListener(this::onTrafficDialogCancel);
        // The static isDialogisShow flag is shared across instances. If another dialog is marked
        // as shown, one retry runs after 80 ms, and showDialogIfReady then shows without checking
        // the flag again.
        if (enterDialog.isAdded()) {
            preparingEnter = false;
        } else if (!EnterDialog.isDialogisShow()) {
            showNoWifiDialog(enterDialog);
        } else {
            // No handler is left after releaseHandler, so the flow is ended.
            if (handler == null) {
                preparingEnter = false;
                return;
            }
            handler.postDelayed(() -> showDialogIfReady(enterDialog), 80);
        }
    }

    private void enterWithTrafficWarning(long userPadId) {
        ClickUtil.isFastDoubleClick();
        ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
        enterPadDirect(userPadId);
    }

    private void onTrafficDialogCancel(boolean canceled) {
        ClickUtil.isFastDoubleClick();
        // Cancelling only ends the flow, so the next tap can start again.
        preparingEnter = false;
    }

    private void showDialogIfReady(EnterDialog enterDialog) {
        if (!host.isHostAlive()) {
            preparingEnter = false;
            return;
        }
        showNoWifiDialog(enterDialog);
    }

    private void showNoWifiDialog(EnterDialog enterDialog) {
        if (!host.isHostAlive()) {
            return;
        }
        if (!showExpiredIfNeeded(currentPad)) {
            preparingEnter = false;
            return;
        }
        String title = "正在使用非WIFI网络";
        String tip = "远程控制云手机，采用视频的方式，将消耗您的手机流量，是否继续？";
        host.showDialog(enterDialog, enterDialog.getArgumentsBundle(title, tip, "继续控制", "NO_WIFI"), "");
        // The shared flag is set here and never cleared in this class.
        EnterDialog.setDialogisShow(true);
    }

    private void enterPadDirect(long userPadId) {
        if (!host.isHostAlive()) {
            return;
        }
        if (!showExpiredIfNeeded(currentPad)) {
            preparingEnter = false;
            return;
        }
        // The flag is lowered only after the host has been asked to enter currentPad.
        host.enterPad(currentPad, userPadId);
        preparingEnter = false;
    }

}
