/*
 * Takes a tap on a pad through checks and prompts to launching PlayActivity for it. onEnterPad
 * optionally shows a confirmation dialog. startPad then validates CPU, network and list bounds and
 * calls the fragment's processPadUpdateInfo. checkPadAndLaunch rejects recovering, disabled,
 * maintained, offline or deep-restarting pads, then has a pool thread post message 17 to
 * msgHandler. handleMessage launches directly on Wi-Fi, or shows a traffic toast or dialog on
 * mobile data. The launching flag is set when a start begins and cleared when a check fails, the
 * traffic dialog is cancelled or the launch finishes.
 */
package com.brivitor.device.biz.padlist.enter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.dialog.CommonTimingDialog;
import com.brivitor.basic.helper.SettingUtil;
import com.brivitor.basic.helper.UMeng_Util;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.device.R;
import com.brivitor.device.activity.PlayActivity;
import com.brivitor.device.dialog.EnterDialog;
import com.brivitor.device.dialog.EnterPadDialog;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.view.impl.PadListFragment;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.PhoneMessageUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public class PadEnterPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> implements BaseOuterHandler.IMsgCallback {

    /**
     * Nulled in onDestroy after pending messages are removed, so any code that posts through it
     * must tolerate null.
     */
    private BaseOuterHandler<PadEnterPresenter> msgHandler = new BaseOuterHandler<>(this);
    /**
     * True while a start is in progress. startPad sets it, and the abort paths and
     * launchPlayActivity reset it.
     */
    private boolean launching = false;
    private long lastClickTime = 0;
    private boolean dialogShowing = false;

    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View rootView, @Nullable Bundle arguments) {
        super.onCreateView(inflater, rootView, arguments);
        // A recreated view starts with no start in progress.
        launching = false;
    }


    @Override
    public void onDestroy() {
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
            msgHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops messages that arrive after the fragment is gone, since launching needs its pad
        // data and context.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        // 17: start the pad, posted by sendStartMessage
        if (msg.what == 17) {
            int startType = msg.arg1;
            int position = msg.arg2;
            launchByNetwork(startType, position);
        }
    }

    public void onEnterPad(int position) {
        // The "dialogplay" preference defaults to false, so the confirmation dialog is shown until
        // that preference is true.
        boolean isfirst = (boolean) CCSPUtil.get(mContext,
                "dialogplay", false);
        if (!isfirst) {
            if (LifeCycleChecker.isFragmentSurvival(mHostFragment)
                    && mHostFragment.getActivity() != null) {
                EnterPadDialog dialog = new EnterPadDialog();
                dialog.setOnEnterListener(() -> PadEnterPresenter.this.onDialogConfirmed(position));
                // The dialog is titled with the pad name, read by position from the fragment's
                // current pad data.
                mHostFragment.openDialog(mHostFragment, dialog, dialog.buildArguments(mHostFragment.getPadData().get(position).getPadName()));
            }
        } else {
            //跳过dialog
            startPad(position);
        }
    }

    /**
     * 弹窗不再提示点击确定
     */
    private void onDialogConfirmed(int position) {
        ClickUtil.isFastDoubleClick();
        startPad(position);
    }


    private void startPad(int position) {
        // Before validation, marks the launch as started and the device state as not ready. It
        // also records a first-login value of 0 and an apply type of 1 in shared user data.
        launching = true;
        DeviceGlobalState.getInstance().setReady(false);
        CCSharedData.setUserData("is_fist_login", 0);
        CCSharedData.setUserData("apply_type", 1);
        if (!checkPadReady(position)) {
            launching = false;
            return;
        }
        if (mHostFragment != null) {
            mHostFragment.processPadUpdateInfo(position, mHostFragment.getPadData().get
                    (position).getUserPadId(), true);
        }
    }


    private boolean checkPadReady(int position) {
        // Rejects the device when the reported primary ABI does not contain "armeabi"; for
        // example, "armeabi-v7a" passes. The isAdded checks keep getResources from being called on
        // a detached fragment.
        if (!("CPU_ABI: " + Build.CPU_ABI).contains(("armeabi")) && mHostFragment.isAdded()) {
            String versionTip = mHostFragment.getResources().getString(R.string.device_cpu_model_prompt);
            ToastHelper.show(versionTip);
            return false;
        }
        if (!AbstractNetworkHelper.isConnected(mHostFragment.getActivity()) && mHostFragment.isAdded()) {
            String networkState = mHostFragment.getResources().getString(R.string.device_no_available_network);
            ToastHelper.show(networkState);
            return false;
        }
        List<PadBean> padBeenList = mHostFragment.getPadData();
        // Finally requires a non-null list with a non-null entry at position. A position equal to
        // the size counts as out of range.
        return !(padBeenList == null || padBeenList.size() <= position || padBeenList.get(position)
                == null);
    }

    /**
     * @param position  当前第几个机器
     */
    public void checkPadAndLaunch(long startType, int position) {
        // A negative startType aborts without a message.
        if (startType < 0) {
            launching = false;
            return;
        }
        List<PadBean> padData = mHostFragment.getPadData();
        if (padData == null || padData.size() <= position || !mHostFragment.isAdded()) {
            launching = false;
            return;
        }
        // The guards run in a fixed order, and each one clears launching before returning.
        // Recovery status "0" and deep restart status 1 abort silently. An enable status other
        // than "1" and a maintenance status of 1 each show a toast.
        if ("0".equals(padData.get(position).getRecoveryStatus())) {
            launching = false;
            return;
        }
        if (!TextUtils.equals(padData.get(position).getEnableStatus(),
                "1")) {
            ToastHelper.show(mContext.getResources().getString(R.string.device_forbidden_prompt));
            launching = false;
            return;
        }
        if (padData.get(position).getMaintStatus() == 1) {
            ToastHelper.show(mContext.getResources().getString(R.string.device_equipment_maintenance));
            launching = false;
            return;
        }

        // Any pad status other than 1 is treated as offline. The renewal dialog appears only when
        // the per-pad preference padCode + "_" is "0" (also its default) and the pad allows
        // renewal. Otherwise a plain toast is shown.
        if (padData.get(position).getPadStatus() != 1) {
            //显示提醒换机弹窗
            String oppoId = padData.get(position).getPadCode();
            boolean newFuncPrompt = "0".equals((String) CCSPUtil.get(mContext, oppoId + "_", "0"));
            boolean canRenew = "1".equals(padData.get(position).getIsShowPadRenewalBtn());
            if (newFuncPrompt && canRenew) {
                CommonTimingDialog dialog = new CommonTimingDialog();
                dialog.isContentCenter(true);
                dialog.setOkClickeListener(() -> PadEnterPresenter.this.renewPadAt(padData, position));
                mHostFragment.openDialog(mHostFragment,
                        dialog,
                        dialog.getArgumentsBundle(mHostFragment.getString(R.string
                                        .basic_default_dialog_title),
                                mHostFragment.getString(R.string.device_offline_pad_renewal_hint),
                                "更换",
                                "取消",
                                5L));
            } else {
                ToastHelper.show(mHostFragment.getString(R.string
                        .device_offline_pad_hint));
            }
            launching = false;
            return;
        }

        if (padData.get(position).getDepthRestartStatus() == 1) {
            launching = false;
            return;
        }

        checkPadInit(startType, position);
    }

    private void renewPadAt(List<PadBean> padData, int position) {
        mHostFragment.renewalPad(padData.get(position).getPadCode());
    }

    private void checkPadInit(long startType, int position) {
        // Moves to a pool thread before posting, so the start reaches handleMessage through
        // msgHandler rather than running inline.
        RFThreadPool.runInPool(() -> PadEnterPresenter.this.sendStartMessage(startType, position));
    }

    private void sendStartMessage(long startType, int position) {
        // Reads the field once into a local, so onDestroy nulling it cannot cause a null
        // dereference between the check and the use.
        BaseOuterHandler<PadEnterPresenter> handler = msgHandler;
        if (handler == null) {
            ToastHelper.show("启动云手机异常");
        } else {
            Message startMsg = handler.obtainMessage();
            startMsg.what = 17;
            // arg1 carries startType as an int and arg2 the list position; handleMessage reads
            // them back in that order.
            startMsg.arg1 = (int) startType;
            startMsg.arg2 = position;
            handler.sendMessage(startMsg);
        }
    }

    private void launchByNetwork(long startType, int position) {

        boolean isWifi = AbstractNetworkHelper.isWifi(mContext);
        if (isWifi) {
            launchPlayActivity(startType, position);
        } else {
            checkTrafficTip(startType, position);
        }
    }

    private void checkTrafficTip(long startType, int position) {
        Rlog.d("enterDialog", "手机流量");
        int noWifiTipIndex = SettingUtil.getNoWifiTipIndex();
        // A non-zero setting skips the prompt and shows a data-use toast before launching. Only 0
        // leads to the confirmation dialog.
        if (noWifiTipIndex != 0) {
            String noWifiTip = "正在使用流量控制，请注意流量消耗哦";
            ToastHelper.show(noWifiTip);
            launchPlayActivity(startType, position);
        } else if (noWifiTipIndex == 0) {
            //提示
            promptTraffic(startType, position);
        }
    }

    private void promptTraffic(long startType, int position) {
        final EnterDialog dialog = new EnterDialog();
        dialog.setCancelable(false);
        dialog.setOkClickeListener(() -> {
            PadEnterPresenter.this.onTrafficConfirmed(startType, position);
        });
        dialog.setonCancelClickedListener((b) -> onTrafficCancelled(b));
        // If the static EnterDialog flag marks a traffic dialog as showing, opening is retried
        // once after 80 ms. The start is aborted if the handler is already gone.
        if (dialog.isAdded()) {
            launching = false;
            return;
        } else {
            if (!EnterDialog.isDialogisShow()) {
                openTrafficDialog(dialog);
            } else {
                if (msgHandler == null) {
                    launching = false;
                    return;
                }
                msgHandler.postDelayed(() -> showDialogWhenReady(dialog), 80);
            }
        }
    }

    private void onTrafficConfirmed(long startType, int position) {
        ClickUtil.isFastDoubleClick();
        String noWifiHintAgain = "正在使用流量控制，请注意流量消耗哦";
        ToastHelper.show(noWifiHintAgain);
        launchPlayActivity(startType, position);
    }

    private void onTrafficCancelled(boolean is) {
        ClickUtil.isFastDoubleClick();
        // Cancelling ends the start attempt without launching.
        launching = false;
    }

    private void showDialogWhenReady(EnterDialog dialog) {
        // The delayed retry opens the dialog without rechecking the static flag, but first
        // confirms the fragment survived the 80 ms delay.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            launching = false;
            return;
        }
        openTrafficDialog(dialog);
    }

    private void openTrafficDialog(EnterDialog dialog) {
        mHostFragment.openDialog(mHostFragment,
                dialog,
                dialog.getArgumentsBundle("正在使用非WIFI网络",
                        "远程控制云手机，采用视频的方式，将消耗您的手机流量，是否继续？",
                        "继续控制", "NO_WIFI"));
        // Sets the static flag that promptTraffic checks before opening another traffic dialog.
        EnterDialog.setDialogisShow(true);
    }

    private void launchPlayActivity(long startType, int position) {
        List<PadBean> padDate = mHostFragment.getPadData();
        // The bounds check covers a list that shrank after the start was validated. A missing pad
        // is only logged.
        PadBean padBean = padDate.size() > position ? padDate.get(position) : null;
        if (padBean != null) {
            reportPlayStat(padBean.getPadCode(), "1");
            String padCode = padBean.getPadCode();
            // Stores "0" under DIDNTPLAYED plus the pad code. It also copies the user's selected
            // group id (default 0, keyed by user id) onto the bean before the bean goes into the
            // intent.
            CCSPUtil.put(mContext, "DIDNTPLAYED" + padCode,
                    "0");
            int userId = (int) CCSPUtil.get(mContext,
                    "userId", 0);
            int groupCheckedId = (int) CCSPUtil.get(mContext,
                    userId + "_key_select_dev_group_id", 0);
            padBean.setGroupId(groupCheckedId);
            Intent intent = PlayActivity.getStartIntent(mContext,
                    padBean, startType, false);
            mHostFragment.launchActivity(intent);
            FileLogger.log2File("TO PLAY: LAUNCH PLAY ACTIVITY");
        } else {
            FileLogger.log2File("TO PLAY: error to onEnterControlClick padDate null");
        }

        // Cleared whether or not a pad was found, ending the start attempt.
        launching = false;
    }

    private void reportPlayStat(String padCode, String playType) {
        String metrics = UMeng_Util.getMetrics(mHostFragment.getActivity());
        String dataNetwork = PhoneMessageUtil.getPhoneSimOperator(mContext);
        // Sends a padPlay event with the screen metrics, SIM operator, pad code and play type;
        // launchPlayActivity passes "1" as the play type.
        StatisticsHelper.statisticsStatInfo("padPlay", new JSONObject()
                .fluentPut("metrics", metrics)
                .fluentPut("simOperatorInfo", dataNetwork)
                .fluentPut("padCode", padCode)
                .fluentPut("playType", playType));
    }


}
