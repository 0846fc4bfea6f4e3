/*
 * Runs the play screen for a remote pad and hands each job to its own sub-controller. The
 * constructor builds these controllers. The fragment then routes view clicks, dialog callbacks and
 * player events to them. Connecting always runs the same steps: stopPlay, initPlayer, a check of
 * isInitPlayerSuccess, then connect. Line switching, continuing control and picking another pad
 * all use these steps. State shared across methods is controlMode (also stored under the
 * PAD_USE_MODE preference), direction and the PlayDataHolder. finish closes dialogs, stops the
 * player with release and then closes the activity.
 */
package com.brivitor.device.view.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.GroupBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment2;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.presenter.DeviceBasePresenter;
import com.brivitor.device.presenter.impl.PlayPresenterImpl;
import com.brivitor.device.biz.play.NetworkDelayHelper;
import com.brivitor.device.biz.play.PlayDataHolder;
import com.brivitor.device.biz.play.PlayControlFinder;
import com.brivitor.device.biz.play.PlayHelper;
import com.brivitor.device.biz.play.PlayLayoutBinder;
import com.brivitor.device.biz.play.switchline.SwitchLineFragment;
import com.brivitor.device.biz.play.switchline.LineSwitcher;
import com.brivitor.device.biz.play.player.PlayerManagePresenter;
import com.brivitor.device.biz.play.share.ShareCountController;
import com.brivitor.device.biz.play.mount.MountStatusPresenter;
import com.brivitor.device.biz.play.layout.LayoutPresenter;
import com.brivitor.device.biz.play.quality.VideoQualityController;
import com.brivitor.device.biz.play.functiondialog.FunctionDialogController;
import com.brivitor.device.biz.play.menu.PlayMenuController;
import com.brivitor.device.biz.play.normalmode.NormalModeController;
import com.brivitor.device.biz.play.reboot.RebootPresenter;
import com.brivitor.device.biz.play.disconnect.DisconnectHandler;
import com.brivitor.device.biz.play.group_control.GroupControlPresenter;
import com.brivitor.device.biz.play.padstatus.PadStatusPresenter;
import com.brivitor.device.biz.play.padlist.PadListPresenter;
import com.brivitor.device.helper.sensor.SensorHelper;
import com.brivitor.device.helper.PadStartupListener;
import com.brivitor.device.dialog.PadListDialog;
import com.brivitor.device.view.DeviceListView;
import com.brivitor.device.widget.DevicePlayLayout;
import com.brivitor.device.widget.MirrorLinearLayout;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 整体协调者，各个子模块分别处理相应的业务逻辑
 */
@SuppressLint("ValidFragment")
public class SwPlayFragment extends BaseMvpFragment2 implements PadListDialog.PadSelectListener , DeviceListView {
    /**
     * Last screen orientation given to setPopupViewDirection, and 0 until that is first called.
     * showDefaultFunctionDialog and getDirection read it.
     */
    private int direction;
    /**
     * ButterKnife fills these views when the layout is inflated, so none of them can be used
     * earlier.
     */
    @BindView(R2.id.video_content)
    public RelativeLayout displayLayout;
    @BindView(R2.id.continue_play)
    public TextView mContinuePlayTip;
    @BindView(R2.id.drop_menu)
    public RelativeLayout mDropMenuTip;
    @BindView(R2.id.drop_play)
    public TextView mDropPlayTip;
    @BindView(R2.id.rl_net_switch_tip)
    public RelativeLayout rlNetSwitchTip;
    @BindView(R2.id.mask_play)
    public ImageView mMaskPlay;
    @BindView(R2.id.surface_camera)
    public SurfaceView mCameraSurfaceView;
    @BindView(R2.id.fl_mount_loading)
    public FrameLayout flMountLoading;
    @BindView(R2.id.bottom_bar)
    public LinearLayout mBottomPane;
    @BindView(R2.id.layout_video_quality)
    public LinearLayout mLayoutVideoQuality;
    @BindView(R2.id.professional_change)
    public LinearLayout mLayoutRecentTask;
    @BindView(R2.id.tv_professional_definition)
    public TextView mTvVideoQuality;
    @BindView(R2.id.professional_home)
    public  LinearLayout mProfessionalHome;
    @BindView(R2.id.professional_back)
    public  LinearLayout mProfessionalBack;
    /**
     * Given to PlayLayoutBinder.bind together with mTopPane in initPlayView.
     */
    @BindView(R2.id.dpl_layout)
    public DevicePlayLayout devicePlayLayout;
    @BindView(R2.id.play_container)
    public RelativeLayout mPlayContainer;
    @BindView(R2.id.llt_voice_add)
    public RelativeLayout mIvAddVoice;
    @BindView(R2.id.llt_voice_del)
    public RelativeLayout mIvDelVoice;
    @BindView(R2.id.iv_add_voice)
    public ImageView ivAddVoice;
    @BindView(R2.id.iv_del_voice)
    public ImageView ivDelVoice;
    @BindView(R2.id.ll_keyboard_professional)
    public LinearLayout mLLKeyboardProfessional;
    @BindView(R2.id.ll_more_professional)
    public LinearLayout mLLMoreProfessional;
    @BindView(R2.id.hsv_top_menu)
    HorizontalScrollView mHsvTopMenu;
    @BindView(R2.id.sv_right_menu)
    ScrollView mSvRightMenu;
    @BindView(R2.id.mode_normal_llt)
    LinearLayout mDodeNormal;
    @BindView(R2.id.right_bar)
    LinearLayout mRightPanel;
    @BindView(R2.id.tv_normal_watch_num)
    public TextView mNormalWatchNum;
    @BindView(R2.id.iv_professional_back)
    public ImageView ivProfessionalBack;
    @BindView(R2.id.iv_professional_home)
    public ImageView ivProfessionalHome;
    /**
     * networkDelayHelper.updateDelay writes into this label each time setNetworkSpeed runs.
     */
    @BindView(R2.id.tv_network_speed)
    TextView mTvNetworkSpeed;
    /**
     * hideLoading hides this view the first time the player reports a connection result.
     */
    @BindView(R2.id.loading)
    public View mLoadingView;
    @BindView(R2.id.ll_reboot_professional)
    public LinearLayout mLLRebootProfessional;
    @BindView(R2.id.iv_professional_change)
    public ImageView ivProfessionalChange;
    @BindView(R2.id.iv_professional_exit)
    public ImageView mIvProfessionalExit;

    @BindView(R2.id.textView_advertise)
    TextView mTextViewAdvertise;
    /**
     * applyPlayState checks this for null before writing the pad name.
     */
    @BindView(R2.id.tv_current_pad_name)
    TextView tvCurrentPadName;
    @BindView(R2.id.tv_professional_watch_num)
    public TextView mProfessionalWatchNum;
    @BindView(R2.id.top_bar)
    public MirrorLinearLayout mTopPane ;
    @BindView(R2.id.advertisement)
    public View mAdvertisementView;
    @BindView(R2.id.tv_loading_time)
    public TextView tvLoadingTime;
    @BindView(R2.id.tv_status_tip)
    public TextView tvPadStatus;
    @BindView(R2.id.sdv_load_gif_view)
    public SimpleDraweeView sdvLoadGifView;
    @BindView(R2.id.tv_line_info)
    public TextView tvLineInfo;
    @BindView(R2.id.v_line)
    public View vLine;
    /**
     * Not in the lifecycle list, so it is driven only by the calls made in setNetworkSpeed.
     */
    private NetworkDelayHelper networkDelayHelper ;
    private PadListPresenter padSelectionController ;
    /**
     * The declared type is LineSwitcher and the instance is a SwitchLineFragment. Because it sits
     * in the BaseFragBizPresenter array, LineSwitcher must be assignable to that type.
     */
    private LineSwitcher lineSwitcher;
    private MountStatusPresenter mountStateManager ;
    private LayoutPresenter displayModeController ;
    private VideoQualityController videoQualityController;
    /**
     * Can be null when the constructor receives null, so read it only through dataHolder().
     */
    private PlayDataHolder playDataHolder;
    private PlayerManagePresenter playController;
    private FunctionDialogController functionDialogController;
    private PlayMenuController playMenuController;
    private NormalModeController normalModeController ;
    private RebootPresenter rebootController ;
    private DisconnectHandler disconnectHandler ;
    private GroupControlPresenter groupControlController ;
    private PadStatusPresenter padStatusController ;

    /**
     * The value maps to the stored PAD_USE_MODE preference: true goes with 0 and false with 1. It
     * decides whether applyPlayState restarts the menu timer and whether hidePlayerButton hides
     * the function dialog.
     */
    private boolean controlMode = true;//标识当前是否处于普通模式
    /**
     * Optional. Every use is null-checked, so no listener means no startup callbacks.
     */
    private PadStartupListener padStartupListener;
    /**
     * Set only when the user picks a different pad. hideLoading clears it after showing the
     * switched-pad toast once.
     */
    private boolean switchedToCloudPhone = false;

    private ShareCountController shareCountController;
    /**
     * Cleared on the first hideLoading call and not read by any other code in this class.
     */
    boolean firstLoad = true;

    /**
     * The only constructor, which takes the data holder. That is why the class suppresses the
     * ValidFragment lint check. Every controller is created here so that getLifeCyclePresenters
     * never returns null entries.
     */
    public SwPlayFragment(PlayDataHolder holder) {
        this.networkDelayHelper = new NetworkDelayHelper();
        this.padSelectionController = new PadListPresenter();
        lineSwitcher = new SwitchLineFragment();
        mountStateManager = new MountStatusPresenter();
        displayModeController = new LayoutPresenter();
        videoQualityController = new VideoQualityController();
        playController = new PlayerManagePresenter();
        functionDialogController = new FunctionDialogController();
        playMenuController = new PlayMenuController();
        normalModeController = new NormalModeController();
        rebootController = new RebootPresenter();
        disconnectHandler = new DisconnectHandler();
        groupControlController = new GroupControlPresenter();
        padStatusController = new PadStatusPresenter();
        shareCountController = new ShareCountController();
        this.playDataHolder = holder;
    }

    @Override
    protected AbsPresenter initPresenter() {
        // Delegates to createPlayPresenter so a subclass can supply another presenter.
        return createPlayPresenter();
    }

    @Override
    protected List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Lifecycle order follows this array: share count first, pad selection last. The array
        // holds fourteen presenters, and networkDelayHelper is not one of them.
        return Arrays.asList(new BaseFragBizPresenter[]{
                shareCountController,
                lineSwitcher,
                mountStateManager,
                displayModeController,
                videoQualityController,
                playController,
                functionDialogController,
                playMenuController,
                normalModeController,
                rebootController,
                disconnectHandler,
                groupControlController,
                padStatusController,
                padSelectionController
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_play_sw;
    }

    /**
     * Hook for subclasses, and the only place the play presenter is created.
     */
    protected DeviceBasePresenter createPlayPresenter() {
        return new PlayPresenterImpl();
    }

    @Override
    public void inflateView(View view) {
        // mContext must be set before initPlayView, because applyPlayState reads the PAD_USE_MODE
        // preference through it. The holder must be filled first, because applyPlayState reads
        // padName.
        mContext = getActivity();
        dataHolder().initData(getActivity());
        initPlayView();
    }

    @Override
    public void onDestroy() {
        // Stops the shared SensorHelper singleton before destroying it, and does both before the
        // base class tears down.
        SensorHelper.getInstance().stop();
        SensorHelper.getInstance().destroy();
        super.onDestroy();
    }

    private void initPlayView() {
        // If the mount check fails, the controls are disabled and the player is not started.
        // Otherwise handleMountSuccess enables the controls and restarts the player. The layout is
        // bound in both cases.
        if (!mountStateManager.checkMountState()) {
            applyPlayState(false);
        } else {
            handleMountSuccess();
        }
        PlayLayoutBinder.bind(getContext(),
                devicePlayLayout, mTopPane);
    }

    /**
     * Applies the enabled UI state before restarting the player, so the menus and quality controls
     * are ready when playback begins.
     */
    public void handleMountSuccess() {
        applyPlayState(true);
        playController.restartPlayer();
    }

    private void applyPlayState(boolean enabled) {
        mountStateManager.setControlsEnabled(enabled);
        videoQualityController.setQualityEnabled(enabled);
        this.setScreenShareStatus();
        // The preference is cast to Integer, so it must be stored as an int. A value of 1 selects
        // professional mode. Any other value, including the default 0 when the key is missing,
        // selects normal mode.
        if ((Integer) CCSPUtil.get(mContext, "PAD_USE_MODE", 0) == 1) {
            controlMode = false;
            playMenuController.showProfessionalMenu();
            applyProfessionalMode();
        } else {
            controlMode = true;
            applyNormalDisplay();
        }
        // The menu auto-hide timer is restarted only in normal mode.
        if (controlMode) {
            this.restartMenuTimer();
        }
        // If the label is unbound or the name is null, the old text stays.
        String padName = dataHolder().padName;
        if (this.tvCurrentPadName != null && padName != null) {
            this.tvCurrentPadName.setText(padName);
        }
    }

    @OnClick({R2.id.professional_change, R2.id.professional_home, R2.id.professional_back, R2.id.llt_voice_add, R2.id.llt_voice_del, R2.id.mode_normal_llt, R2.id.mask_play, R2.id.ll_keyboard_professional, R2.id.ll_more_professional, R2.id.ll_exit_control, R2.id.iv_close_net_tip, R2.id.tv_switch_line, R2.id.llt_padName, R2.id.fl_pad_line, R2.id.fl_pad_status})
    public void onViewClicked(View view) {
        // Single entry point for every id listed in the OnClick annotation. An id not handled
        // below does nothing.
        final int viewId = view.getId();
        // Home is handled before the double-click check, so rapid repeated taps are all forwarded.
        // Each tap goes to the current player and to the group-control peers.
        if (viewId == R.id.professional_home) {
            playController.sendSenaryControl();
            groupControlController.onHomeClicked();
            return;
        }
        // Every other click is dropped if it comes within the 100 interval of the previous one, as
        // measured by ClickUtil.
        if (ClickUtil.isFastDoubleClick(100)) {
            return;
        }
        // A tap on the video mask hides the menu.
        if (viewId == R.id.mask_play) {
            hidePlayerButton();
        } else if (viewId == R.id.professional_back) {
            playController.sendQuaternaryControl();
            groupControlController.onBackClicked();
        } else if (viewId == R.id.mode_normal_llt) {
            switchToNormalMode();
        } else if (viewId == R.id.llt_voice_add) {
            this.onClickVolumeUp();
        } else if (viewId == R.id.llt_voice_del) {
            this.onClickVolumeDown();
        } else if (viewId == R.id.ll_exit_control) {
            this.onClickExitControl();
        } else if (viewId == R.id.professional_change) {
            playController.sendQuinaryControl();
            groupControlController.onRecentTasksClicked();
        } else if (viewId == R.id.llt_padName) {
            showPadSelection();
        } else if (viewId == R.id.ll_keyboard_professional) {
            playController.sendPrimaryControl();
        } else if (viewId == R.id.ll_more_professional) {
            onClickProfessionalMore();
        } else if (viewId == R.id.tv_switch_line) {
            switchLine();
        } else if (viewId == R.id.iv_close_net_tip) {
            // The close button on the network tip calls lineSwitcher.onShow, not a hide method.
            lineSwitcher.onShow();
        } else if (viewId == R.id.fl_pad_line) {
            this.onClickShowPadLine();
        } else if (viewId == R.id.fl_pad_status) {
            this.onClickShowPadStatus();
        }
    }

    /**
     * The function dialog is hidden only in normal mode. The menu is always hidden.
     */
    private void hidePlayerButton() {
        Rlog.d("menu", "hidePlayerButtonView");
        if (controlMode) {
            hideFunctionDialog();
        }
        playMenuController.hideMenu();
    }

    /**
     * Stores 0 so that a later applyPlayState keeps normal mode, then shows the floating view and
     * restarts the menu timer before the display is switched.
     */
    private void switchToNormalMode() {
        controlMode = true;
        CCSPUtil.put(mContext, "PAD_USE_MODE", 0);
        this.showFloatView();
        this.restartMenuTimer();
        applyNormalDisplay();
    }

    /**
     * Volume keys go both to the connected player and to the group-control peers, so grouped pads
     * follow the main one.
     */
    public void onClickVolumeUp() {
        playController.sendSecondaryControl();
        groupControlController.volumeUp();
    }

    public void onClickVolumeDown() {
        playController.sendTertiaryControl();
        groupControlController.volumeDown();
    }

    /**
     * PlayHelper receives the pad grade and handles leaving the play screen.
     */
    public void onClickExitControl() {
        PlayHelper.exitPlay(this, mContext,
                dataHolder().mPadGrade);
    }

    /**
     * Lists pads for the current device and group. A choice comes back through
     * onDialogClickSelectPad or onDialogClickSelectGroup.
     */
    private void showPadSelection() {
        padSelectionController.showPadList(
                dataHolder().deviceBean,
                dataHolder().currentGroup
        );
    }

    /**
     * Ignored while a line switch is in progress, so the more dialog cannot open over the switch
     * dialog.
     */
    public void onClickProfessionalMore() {
        if (this.isSwitchLineDialogShowing()) {
            return;
        }
        functionDialogController.showMoreDialog(mountStateManager.getMountState2());
    }

    /**
     * Order matters. The switcher is told first, then the player stops without release and is
     * rebuilt with line index -1. connect runs only if initialisation marked the player as
     * started. Switching is re-enabled whatever the outcome.
     */
    private void switchLine() {
        lineSwitcher.onLineChanged();
        stopPlay(false);
        initPlayer(-1);
        if (isInitPlayerSuccess()) {
            connect();
        }
        lineSwitcher.onSwitchEnabled(true);
    }

    public void onClickShowPadLine() {
        lineSwitcher.onLineError(playController.getLineIndex());
    }

    public void onClickShowPadStatus() {
        this.padStatusController.showDialog();
    }

    /**
     * Pad grade "4" takes its control bean from the cloud game bean. Any other grade looks the
     * bean up by device and pad code.
     */
    public void initPlayer(int lineIndex) {
        videoQualityController.setActive(true);
        ControlBean controlBean;
        if (!"4".equals(dataHolder().mPadGrade)) {
            controlBean = PlayControlFinder.findControlByPadCode(
                    dataHolder().deviceBean,
                    dataHolder().mPadCode
            );
        } else {
            controlBean = PlayControlFinder.findCloudGameControl(
                    dataHolder().mCloudGameBean
            );
        }
        // The result is stored even when it is null, so intLineSwitch later sees the same bean
        // that this call used.
        dataHolder().mControlBean = controlBean;
        // Example: a bean whose control info list has size 0 takes the same path as a null bean.
        // It shows a toast, reports the failure with the pad code and grade, calls finish and
        // never reaches connectLine.
        if (controlBean == null || controlBean.getControlInfoList() == null
                || controlBean.getControlInfoList().size() == 0) {
            ToastHelper.show("控制信息为空，连接失败！");
            PlayHelper.reportPadPlay(getActivity(),
                    dataHolder().mPadCode,
                    "3",
                    dataHolder().mPadGrade,
                    "", "控制信息为空，连接失败！");
            finish();
            return;
        }
        // Every caller in this class passes -1 here.
        playController.connectLine(lineIndex);
    }

    public void connect() {
        playController.connect();
    }

    /**
     * The loading view is hidden on success and on failure alike. The line list is refreshed only
     * on success.
     */
    public void onPlayerConnected(boolean success) {
        hideLoading();
        if (success) {
            lineSwitcher.onRefresh();
        }
        if (padStartupListener != null) {
            padStartupListener.padStartupComplete(true);
        }
    }

    /**
     * Turns off the player's first-connect handling before restarting, then runs the same stop,
     * init and connect steps as switchLine, without notifying the line switcher.
     */
    public void onContinueControl() {
        playController.disableFirstConnect();
        stopPlay(false);
        initPlayer(-1);
        if (isInitPlayerSuccess()) {
            connect();
        }
    }

    /**
     * Group-control sessions stop before the main player. Only finish passes release as true.
     */
    public void stopPlay(boolean release) {
        groupControlController.stopAll();
        playController.stopPlay(release);
    }

    @Override
    public void onDialogClickSelectPad(GroupBean groupBean, DeviceBean deviceBean, PadBean padBean) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (TextUtils.equals(padBean.getPadCode(), dataHolder().mPadCode)) {
            return;
        }
        // The old pad must stop before updateData replaces the holder's pad code, device and
        // group. initPlayer then reads those new values to find the control bean.
        stopPlay(false);
        this.switchedToCloudPhone = true;
        dataHolder().updateData(groupBean, deviceBean, padBean);
        playController.refreshPlayState();
        lineSwitcher.onHide();
        // Only iOS pads trigger padStartupBegin on the listener.
        if ("IOS".equals(padBean.getPadType())) {
            if (padStartupListener != null) {
                padStartupListener.padStartupBegin();
            }
        }
        // Resets the video mode to 0 and reapplies the play state using the current mount
        // readiness before reconnecting.
        playController.applyVideoMode(0);
        applyPlayState(mountStateManager.isMountReady());
        initPlayer(-1);
        if (isInitPlayerSuccess()) {
            connect();
        }
    }

    @Override
    public void onDialogClickSelectGroup(GroupBean groupBean) {
        // Only reloads the pad list for the chosen group. Playback is not touched.
        if (ClickUtil.isFastDoubleClick()) return;
        this.padSelectionController.switchGroup(groupBean);
    }

    public void onDialogClickKeyboard() {
        playController.sendPrimaryControl();
    }

    /**
     * Unlike back and recent tasks, home from the dialog closes the function dialog first. All
     * three restart the menu timer.
     */
    public void onDialogClickHome() {
        this.hideFunctionDialog();
        playController.sendSenaryControl();
        groupControlController.onHomeClicked();
        restartMenuTimer();
    }

    public void onDialogClickBack() {
        playController.sendQuaternaryControl();
        groupControlController.onBackClicked();
        restartMenuTimer();
    }

    public void onDialogClickRecentTasks() {
        playController.sendQuinaryControl();
        groupControlController.onRecentTasksClicked();
        restartMenuTimer();
    }

    /**
     * Stores 1 so that applyPlayState reopens in professional mode next time.
     */
    public void onDialogClickProfessionalMode() {
        controlMode = false;
        CCSPUtil.put(mContext, "PAD_USE_MODE", 1);
        this.playMenuController.setProfessionalMode();
        applyProfessionalMode();
    }

    public void onDialogClickReboot() {
        this.rebootController.showRebootDialog();
    }

    public void onDialogClickQuality() {
        this.videoQualityController.onQualityClick();
    }

    /**
     * The dialog is built from the current orientation, mount state, mode flag and line title, so
     * the values at call time decide its content.
     */
    public void showDefaultFunctionDialog() {
        functionDialogController.showDialog(
                getActivity(),
                direction,
                mountStateManager.getMountState2(),
                controlMode,
                lineSwitcher.getTitle()
        );
    }

    public void hideFunctionDialog() {
        functionDialogController.hide();
    }

    public void setShareScreenState(int status) {
        functionDialogController.setShareState(status);
    }

    public void setScreenShareStatus() {
        functionDialogController.refreshShareStatus();
    }

    public void updateOtherDialogShareStatus() {
        functionDialogController.resetShareStatus();
    }

    public void hideOtherDialogsByCancelShare() {
        functionDialogController.hideOtherDialogs();
    }

    public void setDialogFps(long fps) {
        functionDialogController.setFps(fps);
    }

    /**
     * A single delay value in milliseconds goes out to four consumers: the menu, the delay label
     * helper, the function dialog and the line switcher.
     */
    public void setNetworkSpeed(int speed) {
        Rlog.d("time_delay", speed + "ms");
        this.playMenuController.showNetworkSpeed(speed);
        networkDelayHelper.updateDelay(this, speed,
                mTvNetworkSpeed,
                this.getCurrLineName());
        this.functionDialogController.setNetworkSpeed(speed);
        this.lineSwitcher.onPadChanged(speed);
    }

    public void setDisconnectPadCount(int count) {
        functionDialogController.setDisconnectCount(count);
    }

    public void restartMenuTimer() {
        playMenuController.restartMenuTimer();
    }

    public void onStopPlay() {
        playMenuController.onStopPlay();
    }

    public void updateScreenSize(int width, int height) {
        playMenuController.updateScreenSize(width, height);
    }

    public float[] getFloatViewPosition() {
        return playMenuController.getFloatPosition();
    }

    public void showFloatView() {
        playMenuController.showFloatView();
    }

    public void onFunctionDialogsDismiss() {
        playMenuController.onFunctionDialogsDismissed();
    }

    /**
     * Connects all group peers, then loads the pad list whose status updatePadStatus later
     * changes.
     */
    public void startGroupControl() {
        groupControlController.connectAll();
        padStatusController.loadPadList();
    }

    public void updatePadStatus(String padCode, boolean isSuccess) {
        padStatusController.updatePadStatus(padCode, isSuccess);
    }

    public void sendGroupSensor(float x, float y, float z) {
        groupControlController.sendAccelerometer(x, y, z);
    }

    public void sendGroupTouch(int mActionDown, int pointerCount, int[] pointerIds, int[] rtool, float[] locations, MotionEvent ev) {
        groupControlController.sendTouchEvent(mActionDown, pointerCount, pointerIds, rtool, locations, ev);
    }

    /**
     * Runs on an explicit close, on empty control info in initPlayer and on onInitLinesFailed.
     * Dialogs are dismissed before the player is stopped with release, and the activity closes
     * last.
     */
    public void finish() {
        padSelectionController.dismissPadList();
        padStatusController.dismissDialog();
        functionDialogController.release();
        stopPlay(true);
        super.finishActivity();
    }

    /**
     * When no holder was given, the first call creates a PlayDataHolder and keeps it, so data
     * written through one call is seen by the next.
     */
    public PlayDataHolder dataHolder() {
        if (playDataHolder == null) {
            playDataHolder = new PlayDataHolder();
        }
        return playDataHolder;
    }

    public boolean isSwitchLineDialogShowing() {
        return lineSwitcher.isSwitching();
    }

    public int getDirection() {
        return direction;
    }

    public String getCurrLineName() {
        return lineSwitcher.getTitle();
    }

    /**
     * Marks the player as not started, so isInitPlayerSuccess returns false. Then it reports the
     * failure message and closes the screen.
     */
    public void onInitLinesFailed(String message) {
        setPlayerInitResult(false);
        PlayHelper.reportPadPlay(getActivity(),
                dataHolder().mPadCode,
                "3",
                dataHolder().mPadGrade,
                "", message);
        finish();
    }

    public void setVideoQuality(int quality) {
        playController.sendControlValue(quality);
    }

    /**
     * Reports whether the player is connected. That is separate from the started flag returned by
     * isInitPlayerSuccess.
     */
    public boolean isStartFlag() {
        return playController.isPlayerConnected();
    }

    /**
     * switchLine, onContinueControl and onDialogClickSelectPad read this flag right after
     * initPlayer to decide whether to call connect.
     */
    public boolean isInitPlayerSuccess() {
        return playController.isStarted();
    }

    public void setPlayerInitResult(boolean success) {
        playController.setStarted(success);
    }

    public void updateShareNumber(int count) {
        shareCountController.setShareNumber(count);
    }

    public void handleControlFailed(int lineIndex) {
        lineSwitcher.onLineSelected(lineIndex);
    }

    public void toastQualityChanged(int quality) {
        videoQualityController.onQualityChanged(quality);
    }

    /**
     * Uses the control bean last stored by initPlayer, which is null before initPlayer has run.
     */
    public String[] intLineSwitch(int lineIndex, int mLineIndex) {
        return lineSwitcher.getSwitchParams(
                dataHolder().mControlBean,
                lineIndex, mLineIndex
        );
    }

    public boolean getControlMode() {
        return controlMode;
    }

    public Integer getMountState() {
        return mountStateManager.getMountState2();
    }

    public void sendClipboardText2Sdk(String text) {
        playController.sendControlText(text);
        groupControlController.sendClipboardText(text);
    }

    public boolean isPlayerNotReadyForScreenShare(int rotation) {
        return playController.isScreenSharing(rotation);
    }

    public void onDisconnectedByNoAction() {
        disconnectHandler.handleNoAction();
    }

    /**
     * Both display modes apply the full-screen setting and refresh the share status.
     */
    private void applyNormalDisplay() {
        normalModeController.applyNormalMode();
        displayModeController.applyFullScreenSetting();
        setScreenShareStatus();
    }

    /**
     * Also clears controlMode and resets video quality, so callers do not have to set the flag
     * first.
     */
    private void applyProfessionalMode() {
        controlMode = false;
        normalModeController.enableProfessionalMode();
        displayModeController.applyFullScreenSetting();
        setScreenShareStatus();
        videoQualityController.reset();
    }

    /**
     * The switched-pad toast shows once per pad switch. The view is hidden and logged only when it
     * is not already gone.
     */
    private void hideLoading() {
        if (switchedToCloudPhone) {
            switchedToCloudPhone = false;
            ToastHelper.show("已切换至云手机：" + dataHolder().padName);
        }
        if (mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.setVisibility(View.GONE);
            Rlog.d("SwPlayFragment", "关闭加载动画:");
        }
        if (firstLoad) {
            firstLoad = false;
        }
    }

    public void onDialogClickScreenShare() {

    }

    /**
     * Stores the orientation for later dialogs and passes it straight to the menu and to the
     * function dialog, which also gets the pad grade.
     */
    public void setPopupViewDirection(int screenOrientation) {
        Rlog.d("screen direction", "" + screenOrientation);
        direction = screenOrientation;
        playMenuController.setDirection(screenOrientation);
        functionDialogController.setPopupDirection(screenOrientation,
                dataHolder().mPadGrade);
    }

    /**
     * Replaces any earlier listener. Passing null turns off the startup callbacks.
     */
    public void setOnPadStartupListener(PadStartupListener padStartupListener) {
        this.padStartupListener = padStartupListener;
    }
}
