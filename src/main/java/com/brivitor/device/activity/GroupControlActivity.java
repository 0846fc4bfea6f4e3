/*
 * Lists the pads of the device held in DeviceGlobalState. When a pad is tapped, it checks the
 * phone's CPU ABI and network, then asks the presenter for that pad's latest info. The presenter
 * answers through showDeviceUpdate, showUpdateState or showUpdateFault, and each of these ends in
 * enterControl. enterControl closes the loading dialog and, for a non-negative time value, runs
 * the pad status checks before choosing Wi-Fi or mobile-data play. selectedPad and padPosition are
 * set on each tap and read by those callbacks, so a response is applied to whichever pad was
 * tapped last. A matching update is merged into the shared DeviceBean, and the serialized device
 * is then handed to the native player.
 */
package com.brivitor.device.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.gc.new_brivitor.NewPlayer;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.bean.VideoBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.cc.CCSharedData;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.basic.dialog.LoadingDialog;
import com.brivitor.basic.gson.GsonFactory;
import com.brivitor.basic.helper.SettingUtil;
import com.brivitor.basic.helper.UMeng_Util;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.activity.BaseMvpActivity;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.bizlibrary.uibase.adapter.BaseRvAdapter;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.adapter.GroupControlPadItem;
import com.brivitor.device.bean.DeviceUpdateBean;
import com.brivitor.device.dialog.EnterDialog;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.presenter.PadUpdatePresenter;
import com.brivitor.device.presenter.impl.PadUpdatePresenterImpl;
import com.brivitor.device.view.DeviceUpdateView;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.PhoneMessageUtil;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public class GroupControlActivity extends BaseMvpActivity implements GroupControlPadItem.OnPadSelectListener,
        DeviceUpdateView {
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    /**
     * The pad last tapped. After a matching update it is replaced by the server's copy, so
     * enterControl and launchPlay check fresh statuses.
     */
    private PadBean selectedPad;
    private BaseRvAdapter<PadBean> adapter;
    /**
     * Its pad list backs the adapter, and applyControlUpdate and applyVideoUpdate edit its control
     * and video lists in place.
     */
    private DeviceBean deviceBean;
    /**
     * A single dialog instance is reused across taps; showLoading checks isAdded so repeated taps
     * do not add it twice.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Adapter index of the tapped row, used by applyPadUpdate to replace that row with the
     * server's pad.
     */
    private int padPosition;

    @Override
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "同步操作");
        deviceBean = DeviceGlobalState.getInstance().getSelectedDevice();
        // Without a selected device there is nothing to list, so the screen closes and the adapter
        // is never created; later code checks adapter for null.
        if (deviceBean == null) {
            finish();
            return;
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRvAdapter<PadBean>(deviceBean.getPadList()) {
            @Override
            @NonNull
            public AdapterItem<PadBean> onCreateItem(int viewType) {
                // Each row reports taps back to this activity through onPadItemClick.
                return new GroupControlPadItem(GroupControlActivity.this);
            }
        };
        rvList.setAdapter(adapter);
    }

    protected PadUpdatePresenter createPresenter() {
        return new PadUpdatePresenterImpl();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_group_control;
    }

    @Override
    public void onPadItemClick(PadBean padBean, int position) {
        selectedPad = padBean;
        this.padPosition = position;
        // The ready flag and the two user data values are written before the environment check, so
        // they change even when the check then fails and nothing is requested.
        DeviceGlobalState.getInstance().setReady(false);
        CCSharedData.setUserData("is_fist_login", 0);
        CCSharedData.setUserData("apply_type", 1);
        if (!checkDeviceEnv()) return;
        if (mPresenter != null) {
            // The loading dialog stays up until enterControl calls stopLoading from one of the
            // presenter callbacks.
            showLoading();
            ((PadUpdatePresenter) mPresenter).requestPadUpdateInfo(selectedPad.getUserPadId(), true);
        }
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
    }

    @Override
    public void stopLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private boolean checkDeviceEnv() {

        // The check is a substring test. "armeabi-v7a" passes, while "arm64-v8a" or "x86" fail and
        // show the CPU model prompt instead.
        String CPU_ABI = "CPU_ABI: " + Build.CPU_ABI;
        if (!CPU_ABI.contains("armeabi")) {
            ToastHelper.show(getResources().getString(R.string.device_cpu_model_prompt));
            return false;
        }
        if (!AbstractNetworkHelper.isConnected(this)) {
            ToastHelper.show(getResources().getString(R.string.device_no_available_network));
            return false;
        }
        return true;
    }

    @Override
    public void showDeviceUpdate(DeviceUpdateBean deviceUpdate, boolean canPlay) {
        // A usable update needs pad info in the response and a device to merge it into.
        boolean checkOk = deviceUpdate != null && deviceUpdate.getPadInfo() != null && deviceBean != null;
        // When the update is unusable, grant status "2" picks the authorization-ended message; any
        // other case gets the recycled-for-no-time message.
        boolean isGrandPad = selectedPad != null && "2".equals(selectedPad.getPadGrantStatus());
        if (checkOk) {
            // The size check keeps the set call in applyPadUpdate from indexing past the end of
            // the list.
            if (adapter != null && adapter.getData().size() > padPosition) {
                applyPadUpdate(selectedPad, padPosition, deviceUpdate, deviceBean);
            }
            if (canPlay) {
                // The mount time becomes the rt value; enterControl continues only if it is not
                // negative.
                enterControl(deviceUpdate.getMountTime());
            }
        } else if (isGrandPad) {
            // Passing -1 makes enterControl only close the loading dialog, so no play screen
            // starts; the toast explains why.
            enterControl(-1);
            ToastHelper.show("因授权关系中止，你无法再控制该云手机。");
        } else {
            enterControl(-1);
            ToastHelper.show("因剩余时间不足，云手机已被回收，为保障你的数据安全，所有数据将被清空。");
        }
    }

    @Override
    public void showUpdateState(String message, boolean play) {
        if (play) {
            // 0 passes the negative check in enterControl, so the pad status checks and play still
            // run.
            enterControl(0);
        }
    }

    @Override
    public void showUpdateFault(String message) {
        // A fault closes the loading dialog, shows the message, then sends the user to login.
        enterControl(-1);
        ToastHelper.show(message);
        GlobalJumpUtil.launchLogin(mContext);
    }

    /**
     * Applies only when the returned pad's user pad id equals the tapped pad's. A response for a
     * different or unidentified pad is dropped, so no row, control or video changes.
     */
    private void applyPadUpdate(PadBean tappedPad, int position, DeviceUpdateBean deviceUpdate, DeviceBean currentDevice) {
        PadBean threadPad = deviceUpdate.getPadInfo();
        if (threadPad == null || threadPad.getUserPadId() == null || !threadPad.getUserPadId().equals(tappedPad.getUserPadId()))
            return;

        // The server's pad takes the remind switch from the response and keeps the locally known
        // group id, which the pad info does not supply here.
        threadPad.setRemindSwitch(deviceUpdate.getRemindSwitch());
        applyControlUpdate(tappedPad, deviceUpdate, currentDevice);

        threadPad.setGroupId(selectedPad.getGroupId());

        // The server's pad replaces the tapped row, and only that row is redrawn.
        adapter.getData().set(position, threadPad);
        adapter.notifyItemChanged(position);
        selectedPad = threadPad;
        // Screenshots are turned off when the pad is in maintenance (status 1) or has pad status
        // 0, and turned on otherwise; the flag is global, not per pad.
        if (threadPad.getMaintStatus() == 1) {
            GlobalUtil.needScreenshots = false;
        } else if (threadPad.getPadStatus() == 0) {
            GlobalUtil.needScreenshots = false;
        } else {
            GlobalUtil.needScreenshots = true;
            Rlog.e("needScreenshots", "become true single 1948");
        }

        if (deviceUpdate.getVideoList() != null && !deviceUpdate.getVideoList().isEmpty()) {
            applyVideoUpdate(deviceUpdate.getVideoList(), currentDevice);
        }


        // The whole device, including the control and video edits above, is serialized to JSON and
        // pushed to the native player; a null or empty result is not sent.
        String padListLast = GsonFactory.getGson().toJson(currentDevice);
        Rlog.d("padList", "getPadUpdateInfoSuccess  to player :" + padListLast);
        if (padListLast != null && !padListLast.isEmpty())
            NewPlayer.javaUpdatePadList(padListLast);
    }

    /**
     * Only the first control in the response is used. It replaces the device control whose code
     * equals the tapped pad's control code, or is appended if none matches. For example, device
     * codes [A, B] with tapped code B replace index 1, while tapped code C appends and gives three
     * entries. If the device has no control list, the response list becomes it.
     */
    private void applyControlUpdate(PadBean tappedPad, DeviceUpdateBean deviceUpdate, DeviceBean currentDevice) {
        List<ControlBean> controlBeans = deviceUpdate.getControlList();
        if (controlBeans == null || controlBeans.isEmpty()) {
            return;
        }
        List<ControlBean> dc = currentDevice.getControlList();
        if (dc != null) {
            int findIndex = -1;
            //遍历查看该控制是否存在
            for (int j = 0; j < dc.size(); j++) {
                //如果控制存在，则替换
                ControlBean cb = dc.get(j);
                // Null entries or entries without a code are skipped, so they can never be
                // matched.
                if (cb == null || cb.getControlCode() == null) continue;
                if (cb.getControlCode().equals(tappedPad.getControlCode())) {
                    findIndex = j;
                    break;
                }
            }
            if (findIndex == -1) {//未找到，则向 currentDevice.controlLIst 加入控制
                dc.add(controlBeans.get(0));
            } else {//更新
                currentDevice.getControlList().set(findIndex, controlBeans.get(0));
            }
        } else {
            if (!controlBeans.isEmpty()) {
                currentDevice.setControlList(controlBeans);
            }
        }
    }

    /**
     * For each incoming video, replaces the first device video with the same video code. Incoming
     * videos with no match are not added. Any exception, such as a null device video list, is
     * caught and only printed.
     */
    private void applyVideoUpdate(List<VideoBean> vl, DeviceBean currentDevice) {
        try {
            List<VideoBean> dv = currentDevice.getVideoList();
            VideoBean vb;
            for (int n = 0; n < vl.size(); n++) {
                vb = vl.get(n);
                for (int l = 0; l < dv.size(); l++) {
                    VideoBean dvb = dv.get(l);
                    if (vb != null && vb.getVideoCode() != null
                            && dvb != null && vb.getVideoCode().equals(dvb.getVideoCode())) {
                        dv.set(l, vb);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * The guards run in order: negative rt, no selected pad, recovery status "0", enable status
     * other than "1", maintenance 1, pad status other than 1, and deep restart 1. Each one returns
     * early, and only the disabled, maintenance and offline cases show a toast.
     */
    public void enterControl(final long rt) {
        stopLoading();
        if (rt < 0) {
            return;
        }
        if (selectedPad == null) return;
        if ("0".equals(selectedPad.getRecoveryStatus())) {
            return;
        }
        if (!TextUtils.equals(selectedPad.getEnableStatus(), "1")){//1启用
            ToastHelper.show(getResources().getString(R.string.device_forbidden_prompt));
            return;
        }
        if (selectedPad.getMaintStatus() == 1) {//云手机维护中
            ToastHelper.show(mContext.getResources().getString(R.string.device_equipment_maintenance));
            return;
        }

        if (selectedPad.getPadStatus() != 1) {
            ToastHelper.show(getResources().getString(R.string.device_offline_pad_hint));
            return;
        }

        if (selectedPad.getDepthRestartStatus() == 1) {//云手机深度重启中
            return;
        }
        chooseNetworkPlay(rt);
    }

    //根据网络状态进行去向操作
    private void chooseNetworkPlay(long rt) {
        // On Wi-Fi, play starts directly; on any other connection the user is warned about mobile
        // data first.
        if (AbstractNetworkHelper.isWifi(mContext)) {
            launchPlay(rt);
        } else {
            warnMobileData(rt);
        }

    }

    private void launchPlay(long rt) {
        // A missing pad or an empty list only logs to file, and no activity starts.
        if (selectedPad == null || adapter == null || adapter.getItemCount() <= 0) {
            FileLogger.log2File("TO PLAY: error to onEnterControlClick padDate null");
            return;
        }
        reportPlayStatistics(selectedPad.getPadCode(), "1");
        String padCode = selectedPad.getPadCode();
        // Before launching, "0" is stored under a key built from DIDNTPLAYED plus the pad code.
        CCSPUtil.put(SingletonHolder.APPLICATION, "DIDNTPLAYED" + padCode, "0");
        // The play screen is told whether this device has more than one pad row.
        boolean mulitPad = adapter.getItemCount() > 1;
        startActivity(PlayActivity.getStartFromBatchOpIntent(this, selectedPad, rt, mulitPad));
        FileLogger.log2File("TO PLAY: LAUNCH PLAY ACTIVITY");
    }

    private void reportPlayStatistics(String padCode, String playType) {
        String metrics = UMeng_Util.getMetrics(this);
        String simOperatorInfo = PhoneMessageUtil.getPhoneSimOperator(mContext);
        // Sends a padPlay event with screen metrics, SIM operator, pad code and play type;
        // launchPlay always passes "1".
        StatisticsHelper.statisticsStatInfo("padPlay", new JSONObject().fluentPut("metrics", metrics).fluentPut("simOperatorInfo", simOperatorInfo)
                .fluentPut("padCode", padCode).fluentPut("playType", playType));
    }

    // 警告移动数据
    private void warnMobileData(final long rt) {

        Rlog.d("enterDialog", "手机流量");
        // Tip index 0 asks for confirmation in a dialog; any other value only shows a toast and
        // plays at once.
        if (SettingUtil.getNoWifiTipIndex() == 0) {
            showDataDialog(rt);
        } else {
            ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
            launchPlay(rt);
        }
    }

    private void showDataDialog(final long rt) {

        final EnterDialog dialog = new EnterDialog();
        // The dialog cannot be dismissed by back or outside touch, so the user must choose: OK
        // runs confirmDataPlay with the same rt, and cancel runs onDialogCancel.
        dialog.setCancelable(false);
        dialog.setOkClickeListener(() -> confirmDataPlay(rt));
        dialog.setonCancelClickedListener(GroupControlActivity::onDialogCancel);
        if (dialog.isAdded()) {
            return;
        }
        if (!EnterDialog.isDialogisShow()) {
            showEnterDialog(dialog);
        } else {
            showEnterDialog(dialog);
        }
    }

    private void confirmDataPlay(long rt) {
        ClickUtil.isFastDoubleClick();
        ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
        launchPlay(rt);
    }

    private static void onDialogCancel(boolean dummy) {
        ClickUtil.isFastDoubleClick();
    }

    private void showEnterDialog(EnterDialog dialog) {
        // Builds the dialog arguments (title, message, continue button, tag "NO_WIFI"), opens the
        // dialog, and then marks the EnterDialog as shown globally.
        Bundle bundle = dialog.getArgumentsBundle("正在使用非WIFI网络", "远程控制云手机，采用视频的方式，将消耗您的手机流量，是否继续？", "继续控制", "NO_WIFI");
        openDialog(dialog, bundle);
        EnterDialog.setDialogisShow(true);
    }


}
