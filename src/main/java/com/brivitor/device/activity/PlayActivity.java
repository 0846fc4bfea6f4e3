/*
 * Hosts a remote play session for one pad. It reads the pad and launch flags from the intent and
 * matches the pad, its group and its control entry against device state taken from
 * DeviceGlobalState. For a logged-in user on control protocol "2.0" it then builds a
 * PlayDataHolder and installs an SwPlayFragment into fragmentContainer. The fragment reports
 * startup through PadStartupListener, which drives a PadSplashHelper overlay on fl_content.
 * Lifecycle callbacks start and stop accelerometer tracking, whose orientation feeds toasts and
 * the fragment's popup direction, and volume keys and a double back press are forwarded to the
 * fragment.
 */
package com.brivitor.device.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brivitor.basic.bean.CloudGameBean;
import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.data.DataManager;
import com.brivitor.basic.helper.NetworkReportedHelper;
import com.brivitor.bizlibrary.uibase.activity.BaseActivity;
import com.brivitor.bizlibrary.utils.CloneUtils;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.device.R;
import com.brivitor.device.biz.play.PlayDataHolder;
import com.brivitor.device.biz.play.PlayHelper;
import com.brivitor.device.dialog.EnterDialog;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.device.helper.ImmersiveHelper;
import com.brivitor.device.helper.PadSplashHelper;
import com.brivitor.device.helper.PadStartupListener;
import com.brivitor.device.helper.RecordPermissionHelper;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.listener.AccelerometerListener;
import com.brivitor.libcommon.uiutil.FragmentUtil;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;
import com.shouzhiyun.play.SWRuntime;

import java.io.Serializable;
import java.util.List;

public class PlayActivity extends BaseActivity implements PadStartupListener {

    public static final String PAD_TAG = "pad";
    /**
     * GlobalJumpUtil.launchDevicePlayActivity (a web page's play) names the pad only by a
     * CloudGameBean under this key. The pad is then taken from the user's pads.
     */
    public static final String CLOUD_GAME_TAG = "cloud_phone_bean";
    /**
     * Intent extra keys read back in initPlay; both intent builders write all of them except
     * CLOUD_GAME_TAG.
     */
    public static final String IS_GROUP_CONTROL = "is_group_control";
    public static final String PAD_MOUNT_TIME = "mountTime";
    /**
     * The value "BatchOperation" makes initPlay use the selected device; any other value,
     * including "", uses the current device.
     */
    public static final String DEVICE_FROM_TAG = "device_from";//device来源（批量操作）
    /**
     * Decoder modes passed on to PlayDataHolder; decoderType falls back to DECODER_HARD when no
     * preference is stored.
     */
    public static final int DECODER_SOFT = 1;//软解
    public static final int DECODER_HARD = 2;//硬解
    /**
     * Last control entry whose control code matches the play pad's; it stays null when none
     * matches, and then no network host is set.
     */
    private ControlBean controlBean;
    private SwPlayFragment playFragment;
    /**
     * Latest orientation from the accelerometer callback, passed to every toast; it stays
     * ORIENTATION_UNDEFINED until the first callback.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Created only after the pad is resolved in initPlay, so it is still null when initPlay stops
     * early; every use checks for null.
     */
    private PadSplashHelper playHelper;

    @BindView(R.id.fl_content)
    FrameLayout playContainer;
    private int decoderType;
    /**
     * Created with the activity and nulled in onDestroy; onBackPressed returns early once it is
     * null.
     */
    private EnterDialog exitDialog = new EnterDialog();

    public enum Delayed {
        SMOOTH,
        SLOW,
        BLOCK,

    }

    /**
     * Intent for ordinary entry: an empty DEVICE_FROM_TAG makes initPlay use the current device. A
     * mountTime of 0, combined with a known pad mount status other than 2, makes initPlay refuse
     * to play.
     */
    public static Intent getStartIntent(Context context, PadBean padBean, long mountTime, boolean isGroupControl) {
        Intent intent = new Intent(context, PlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAD_TAG, padBean);
        intent.putExtras(bundle);
        intent.putExtra(IS_GROUP_CONTROL, isGroupControl);
        intent.putExtra(PAD_MOUNT_TIME, mountTime);
        intent.putExtra(DEVICE_FROM_TAG, "");
        return intent;
    }

    /**
     * 从批量操作进入控制界面
     */
    public static Intent getStartFromBatchOpIntent(Context context, PadBean padBean, long mountTime, boolean isGroupControl) {
        // Same extras as getStartIntent except DEVICE_FROM_TAG.
        Intent intent = new Intent(context, PlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PAD_TAG, padBean);
        intent.putExtras(bundle);
        intent.putExtra(IS_GROUP_CONTROL, isGroupControl);
        intent.putExtra(PAD_MOUNT_TIME, mountTime);
        intent.putExtra(DEVICE_FROM_TAG, "BatchOperation");
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Record-permission pending state is cleared on create and on destroy, and updated on each
        // window focus change.
        RecordPermissionHelper.clearPending();

        ImmersiveHelper.setup(this, playContainer);

        // Runs before initPlay, which may create the play fragment.
        SWRuntime.getInstance().init(getApplication(), null, 1, true, PlayHelper.getSdkDirectory());

        // The preference key is the stored userId followed by "radioGroupChecked"; for example,
        // user id 42 gives "42radioGroupChecked", and a missing userId gives "0radioGroupChecked".
        // The cast assumes an Integer is stored.
        decoderType = (int) CCSPUtil.get(mContext, CCSPUtil.get(mContext, "userId", 0) + "radioGroupChecked", DECODER_HARD);
        initPlay();
    }

    private void initPlay() {
        // The intent must carry a PadBean under PAD_TAG (or a CloudGameBean under CLOUD_GAME_TAG). The pad loop and findGroup use it without
        // a null check.
        PadBean receivePad = (PadBean) getIntent().getSerializableExtra(PAD_TAG);
        long mountTime = getIntent().getLongExtra(PAD_MOUNT_TIME, 0);
        boolean isGroupControl = getIntent().getBooleanExtra(IS_GROUP_CONTROL, false);
        DeviceBean deviceBean = null;
        String deviceFrom = getIntent().getStringExtra(DEVICE_FROM_TAG);
        // Batch entry reads the selected device and other entries read the current one; both
        // results pass through CloneUtils.deepClone before the lookups below.
        if ("BatchOperation".equals(deviceFrom)) {
            deviceBean = (DeviceBean) CloneUtils.deepClone(DeviceGlobalState.getInstance().getSelectedDevice());
        } else {
            deviceBean = (DeviceBean) CloneUtils.deepClone(DeviceGlobalState.getInstance().getCurrentDevice());
        }
        CloudGameBean cloudGameBean = (CloudGameBean) getIntent().getSerializableExtra(CLOUD_GAME_TAG);
        // A CloudGameBean overrides the intent's PadBean: the pad is looked up by its code in the
        // device's pad list, and a miss shows a toast and finishes.
        if (cloudGameBean != null) {
            receivePad = findPad(deviceBean, cloudGameBean.getPadCode());
            if (receivePad == null) {
                ToastHelper.show("设备异常", orientation);
                finish();
                return;
            }
        }
        List<GroupBean> allGroup = (List<GroupBean>) CloneUtils.deepClone((Serializable) DeviceGlobalState.getInstance().getGroups());
        List<String> userGrades = (List<String>) CloneUtils.deepClone((Serializable) DeviceGlobalState.getInstance().getUserGrades());
        // The group is matched against receivePad, the intent's pad, not against the device-list
        // entry chosen below.
        GroupBean padGroup = findGroup(allGroup, receivePad);
        // falls back to the pad passed in the intent when the device list has no match
        PadBean playPad = receivePad;
        if (!(deviceBean == null || deviceBean.getPadList() == null)) {
            // There is no break, so when several entries share the code the last one wins; for
            // example, list [A1, B, A2] with code A picks A2.
            for (PadBean padBean : deviceBean.getPadList()) {
                if (padBean == null) {
                    continue;
                }
                if (padBean.getPadCode().equals(receivePad.getPadCode())) {
                    playPad = padBean;
                }
            }
            if (playPad == null) {
                ToastHelper.show("设备异常", orientation);
                finish();
                return;
            }
            // A non-null mount status other than 2 with no mount time (0, the default) stops play
            // with an error toast; a null status or any nonzero mountTime skips this check.
            if (playPad.getMountStatus() != null && playPad.getMountStatus() != 2 && mountTime == 0) {
                ToastHelper.show("连接云手机失败，请重连或联系客服。错误码:2106004", orientation);
                finish();
                return;
            }
            // The loop variable shadows the field, hence this.controlBean; as with pads, the last
            // match wins.
            for (ControlBean controlBean : deviceBean.getControlList()) {
                if (controlBean == null) {
                    continue;
                }
                if (TextUtils.equals(controlBean.getControlCode(), playPad.getControlCode())) {
                    this.controlBean = controlBean;
                }
            }
            // The splash helper is created for every resolved pad but is attached and started at
            // once only for pads of type "IOS"; for other pads, padStartupBegin attaches it when
            // the fragment reports startup.
            playHelper = new PadSplashHelper(this);
            if ("IOS".equals(playPad.getPadType())) {
                playHelper.attachTo((ViewGroup) findViewById(R.id.fl_content));
                playHelper.startup();
            }
            Rlog.d("padNet", "Controls().size():" + deviceBean.getControlList().size());
            // Play starts only for a logged-in user with control protocol "2.0"; any other
            // protocol is only logged to file, and the activity stays open with no fragment.
            if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
                if ("2.0".equals(playPad.getControlProtocol())) {
                    // This decoder argument comes from device capability and is separate from
                    // decoderType, the stored preference; both reach PlayDataHolder.
                    if (PlayHelper.isHardDecodeSupported(this)) {
                        Rlog.d("playDXVA", "goHardDecoder");
                        startPlay(playPad, padGroup, allGroup, deviceBean, userGrades, mountTime, DECODER_HARD, isGroupControl);
                    } else {
                        Rlog.d("playDXVA", "goSoftDecoder");
                        startPlay(playPad, padGroup, allGroup, deviceBean, userGrades, mountTime, DECODER_SOFT, isGroupControl);
                    }
                } else {

                    FileLogger.log2File("TO PLAY: onEnterControlClick control protocol:" + playPad.getControlProtocol());
                }

                // Network reporting uses the first control info entry's IP and port together with
                // the pad's IDC domain name. It is set for any logged-in user, whether or not the
                // protocol check above started play.
                if (controlBean != null && controlBean.getControlInfoList() != null && controlBean.getControlInfoList().size() > 0) {
                    NetworkReportedHelper.setHost(controlBean.getControlInfoList().get(0).getControlIp(), controlBean.getControlInfoList().get(0).getControlPort(), playPad.getIdcDomainName());

                    Rlog.d("padNet", "控制IP:" + controlBean.getControlInfoList().get(0).getControlIp());
                    Rlog.d("padNet", "控制端口:" + controlBean.getControlInfoList().get(0).getControlPort());
                    Rlog.d("padNet", "机房域名:" + playPad.getIdcDomainName());
                }
            }
        } else {
            // Reached when there is no device or the device has no pad list.
            ToastHelper.show("设备异常", orientation);
            finish();
        }
    }

    /**
     * Locks the orientation to portrait and then installs the fragment.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private synchronized void startPlay(PadBean playPad, GroupBean padGroup, List<GroupBean> allGroup, DeviceBean deviceBean, List<String> userGrades, long mountTime, int decoder, boolean isGroupControl) {
        String padCode = playPad.getPadCode();
        int adPlayTime = playPad.getAdPlayTime();
        String uploadServer = playPad.getUploadServer();
        String padGrantStatus = playPad.getPadGrantStatus();
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        // Share-screen is forced to 0 when padGrantStatus is "2"; otherwise the pad's own value is
        // used, so status "2" with a pad value of 1 gives 0.
        int isShareScreen = "2".equals(padGrantStatus) ? 0 : playPad.getIsShareScreen();

        PlayDataHolder holder = new PlayDataHolder(deviceBean, uploadServer, padCode, adPlayTime, decoderType, playPad.getPadType(), padGrantStatus, isShareScreen, playPad.getUserPadId(), playPad.getMountStatus(),
                mountTime, playPad.getPadName(), decoder, playPad.getPadGrade(), userGrades, playPad.getIdcCode(), allGroup, padGroup, isGroupControl);
        // Read again from the intent; it is null for intents built by the two static builders.
        holder.mCloudGameBean = (CloudGameBean) getIntent().getSerializableExtra(CLOUD_GAME_TAG);
        playFragment = new SwPlayFragment(holder);
        // Registers this activity so that padStartupBegin and padStartupComplete drive the splash
        // overlay.
        playFragment.setOnPadStartupListener(this);
        FragmentUtil.setupActivityFragment(this, R.id.fragmentContainer, playFragment);
    }

    /**
     * Returns the first of the device's pads with this code, or null.
     */
    private static PadBean findPad(DeviceBean deviceBean, String padCode) {
        if (deviceBean != null && deviceBean.getPadList() != null) {
            for (PadBean padBean : deviceBean.getPadList()) {
                if (padBean != null && TextUtils.equals(padBean.getPadCode(), padCode)) {
                    return padBean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first group whose groupId equals the pad's (compared with ==), or null when the
     * list is null or nothing matches.
     */
    private GroupBean findGroup(List<GroupBean> allGroup, PadBean receivePad) {
        if (allGroup != null) {
            for (GroupBean groupBean : allGroup) {
                if (groupBean.getGroupId() == receivePad.getGroupId()) {
                    return groupBean;
                }
            }

        }
        return null;
    }

    /**
     * Time in milliseconds of the last back press that only showed the toast; 0 until then.
     */
    long exitTime;

    @Override
    public void onBackPressed() {
        Rlog.d("playActivity", "onBackPressed exitTime = " + exitTime);

        // Two presses within 3000 ms leave the screen: presses at 10000 and 11500 are 1500 apart,
        // so the second one exits, while a press at 14000 would only show the toast again and
        // reset the timer. Because exitTime starts at 0, the first press always only shows the
        // toast.
        if (System.currentTimeMillis() - exitTime > 3000) {
            ToastHelper.show("再按一次返回云手机列表", orientation);
            // The float view is shown only when no splash is attached.
            if(playHelper!=null&&playHelper.isAttached()){
            }else{
                if (playFragment != null)
                    playFragment.showFloatView();
            }
            exitTime = System.currentTimeMillis();
        } else {
            if (exitDialog == null) {
                return;
            }
            // The listener is set again on each exit attempt; confirming finishes the fragment.
            exitDialog.setOkClickeListener(() -> finishFragment());
            // When the "dialogplay_exit" preference is false (the default), the confirmation
            // dialog is shown with key "play_exit"; when it is true, the dialog is skipped and the
            // fragment finishes directly.
            Boolean dialogPlayExit = (Boolean) CCSPUtil.get(mContext, "dialogplay_exit", false);
            if (!dialogPlayExit) {
                openDialog(exitDialog, exitDialog.getArgumentsBundle("返回云手机列表", "返回云手机列表，云手机会不锁屏持续运行", "确定", "play_exit"));
            } else {
                if (playFragment != null)
                    playFragment.finish();
            }
        }
    }

    private void finishFragment() {
        if (playFragment != null)
            playFragment.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed and then nulled, so onResume would not register it again.
        AccelerometerListener.newInstance().removeScreenChangedCallBack(screenChangedCallBack);
        screenChangedCallBack = null;
        Rlog.d("momInfo", "playActivity_onDestroy");
        RecordPermissionHelper.clearPending();

        if (this.playHelper != null) {
            this.playHelper.destroy();
            this.playHelper = null;
        }
        // Once this is null, onBackPressed returns early.
        exitDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Rlog.d("onKeyDwn", "onKeyDown");
        // Volume keys go to the fragment and return false without calling super; every other key
        // goes to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (playFragment != null) {
                    playFragment.onClickVolumeUp();
                }
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (playFragment != null) {
                    playFragment.onClickVolumeDown();
                }
                return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores each orientation for later toasts and forwards it to the fragment's popup.
     */
    AccelerometerListener.ScreenChangedCallBack screenChangedCallBack = new AccelerometerListener.ScreenChangedCallBack() {
        @Override
        public void directionChangedCallBack(int orientation) {
            PlayActivity.this.orientation = orientation;
            if (playFragment != null) {
                playFragment.setPopupViewDirection(orientation);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (screenChangedCallBack != null) {
            // Started and registered on each resume and stopped in onPause, so orientation updates
            // arrive only while the activity is resumed.
            AccelerometerListener.newInstance().start(getApplicationContext());
            AccelerometerListener.newInstance().addScreenChangedCallBack(screenChangedCallBack);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        AccelerometerListener.newInstance().stop();

        // Dismissed on pause so the dialog is not left showing.
        if (exitDialog != null)
            exitDialog.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        RecordPermissionHelper.updatePending(hasFocus);
    }

    @Override
    public void padStartupBegin() {
        // Each time the fragment reports startup, the splash is reset, reloaded, attached to
        // fl_content again and started; this does nothing when initPlay stopped before creating
        // the helper.
        if (this.playHelper != null) {
            this.playHelper.reset();
            this.playHelper.loadBackground();
            this.playHelper.attachTo((ViewGroup) findViewById(R.id.fl_content));
            this.playHelper.startup();
        }
    }

    @Override
    public void padStartupComplete(boolean success) {
        if (this.playHelper != null) {
            // Passes the fragment's startup result to the splash helper.
            this.playHelper.setLoadFinished(success);
        }
    }

    @Override
    public void finish() {
        // initPlay's early exits call finish() before playHelper exists, hence the null check
        // before the reset.
        super.finish();
        if (this.playHelper != null) {
            this.playHelper.reset();
        }
    }
}
