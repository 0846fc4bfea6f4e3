/*
 * Binds one cloud-phone record (PadBean) to a half-screen-wide grid card and switches the card
 * among its display states. These states are screenshot preview, malfunction or abnormal notice,
 * deep restart, maintenance, forbidden, recycled and authorization-terminated. Six helper
 * presenters are built with this item as their view; getPresenters hands them to the base class,
 * and they call back into the show/load/refresh methods here. Each bind runs in a fixed order:
 * bindPad clears the old screenshot, setupPadViews resets every overlay, then fills name, time and
 * renew controls. The pad and position fields inherited from BasePadItem are the shared state that
 * click listeners read when they fire, not when they are created.
 */
package com.brivitor.device.biz.padgrid;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.helper.PadLevelHelper;
import com.brivitor.basic.helper.SettingUtil;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.device.R;
import com.brivitor.device.R2;
import com.brivitor.device.biz.PadNameFormatter;
import com.brivitor.device.biz.padgrid.clickenter.ClickEnterControlPresenter;
import com.brivitor.device.biz.padgrid.padetail.PadDetailPresenter;
import com.brivitor.device.biz.padgrid.expire.PadTimeHelper;
import com.brivitor.device.biz.padgrid.screenshot.ScreenshotHelper;
import com.brivitor.device.biz.padgrid.timedrenew.TimedRenovate;
import com.brivitor.device.biz.padgrid.update.PadInfoUpdater;
import com.brivitor.device.global.DeviceGlobalState;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.commonutil.TimeUtil;
import com.brivitor.libcommon.sys.DisplayUtil;
import com.brivitor.libcommon.uiutil.widget.RoundImageView;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

public class Pad2Item extends BasePadItem {
    @BindView(R2.id.rlt_pad)
    CardView rltPad;
    @BindView(R2.id.iv_bg_frame)
    ImageView ivBgFrame;
    @BindView(R2.id.pad_detail_view)
    LinearLayout mPadDetailView;
    @BindView(R2.id.ic_close_tips)
    ImageView ivCloseExpireNotice;
    @BindView(R2.id.tv_notice)
    TextView tvExpireNotice;
    @BindView(R2.id.tv_notice_btn)
    TextView tvNoticeBtn;
    @BindView(R2.id.rl_notice_ct)
    RelativeLayout padNoticeView;
    @BindView(R2.id.tv_share_screen_mode)
    TextView tvHintShareScreen;
    @BindView(R2.id.fl_renew_ct)
    FrameLayout flRenew;
    @BindView(R2.id.fab_setting)
    FloatingActionButton fabSetting;
    @BindView(R2.id.ic_state)
    ImageView iconPadState;
    @BindView(R2.id.tv_pad_name)
    TextView tvPadName;
    @BindView(R2.id.tv_pad_remain_time)
    TextView tvPadRemainTime;
    @BindView(R2.id.tv_pad_auth_state)
    TextView tvPadAuthState;
    @BindView(R2.id.pad_iv_top)
    ImageView ivTop;
    @BindView(R2.id.pad_time)
    TextView time;
    @BindView(R2.id.pad_mask_layout)
    ImageView ivMask;
    @BindView(R2.id.pad_iv_close_mask)
    ImageView ivScreenMask;
    @BindView(R2.id.tv_renew)
    TextView tvRenew;
    @BindView(R2.id.rv_screen_shot)
    RoundImageView screenShotIv;
    @BindView(R2.id.click_view)
    View clickView;
    @BindView(R2.id.dial_drawer)
    RelativeLayout dialDrawer;
    @BindView(R2.id.pad_temp)
    LinearLayout temp;
    @BindView(R2.id.tips_tv)
    TextView tvRemind;
    @BindView(R2.id.tv_forbid_reason)
    TextView tvForbidReason;
    @BindView(R2.id.ic_tips)
    ImageView ivTips;
    @BindView(R2.id.fl_tips)
    FrameLayout flTips;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R2.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R2.id.tv_tip_content)
    TextView tvTipContent;
    @BindView(R2.id.tv_tip_close)
    TextView tvPadClose;
    @BindView(R2.id.rl_none_use)
    RelativeLayout rlPadInvalid;
    @BindView(R2.id.iv_rotate)
    ImageView ivRotate;
    @BindView(R2.id.tv_function)
    TextView tvFunction;
    @BindView(R2.id.ic_tips_none_use)
    ImageView ivIconPadState;

    /**
     * Set in initItemViews and read by onSetViews (layout params) and updateRemainTimeColor
     * (resources), so both depend on initItemViews having run first.
     */
    private View itemView;

    /**
     * Each helper receives this item at construction and is returned by getPresenters; they are
     * created once per item and are reused across rebinds.
     */
    private ScreenshotHelper screenshotHelper = new ScreenshotHelper(this);
    private PadDetailPresenter remoteHelper = new PadDetailPresenter(this);
    private PadTimeHelper timeHelper = new PadTimeHelper(this);
    private PadInfoUpdater authHelper = new PadInfoUpdater(this);
    private TimedRenovate sessionHelper = new TimedRenovate(this);
    private ClickEnterControlPresenter viewHelper = new ClickEnterControlPresenter(this);

    /**
     * The adapter passes an untyped object; anything other than a PadBean fails here with a
     * ClassCastException.
     */
    @Override
    public void onUpdateViews(Object o, int i) {
        bindPad((PadBean) o, i);
    }

    public Pad2Item(ItemAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_2_pad;
    }

    @Override
    public void initItemViews(View itemView) {
        super.initItemViews(itemView);
        this.itemView = itemView;
    }

    /**
     * Item views are reused for other pads, so the previous pad's bitmap and its mask are cleared
     * before the new pad's views are set up.
     */
    @Override
    public void bindPad(PadBean pb, int p) {
        super.bindPad(pb, p);
        screenShotIv.setImageBitmap(null);
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);
        setupPadViews(pb);
    }

    @Override
    public void onSetViews() {
        // The ambient and spot shadow colour setters exist only from API 28, so older devices keep
        // the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rltPad.setOutlineAmbientShadowColor(0XFF697279);
            rltPad.setOutlineSpotShadowColor(0XFF697279);
        }

        // Two columns share the screen width minus 24dp. Example: 1080px wide at density 3 gives
        // 24dp = 72px, so (1080 - 72) / 2 = 504px per card.
        int screenWidth = (DisplayUtil.getScreenWidth(SingletonHolder.APPLICATION) - DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 24f)) / 2;
        // card height keeps a phone screen aspect ratio
        int padHeight = (int) (screenWidth * 1.78);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // The item is 24dp taller than the card. With 504px width the card is (int)(504 * 1.78) =
        // 897px and the item 897 + 72 = 969px.
        lp.height = padHeight + DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 24f);
        itemView.setLayoutParams(lp);

        lp = rltPad.getLayoutParams();
        lp.height = padHeight;
        rltPad.setLayoutParams(lp);

        lp = padNoticeView.getLayoutParams();
        // Integer division runs first: 504 / 4 = 126, then 126 * 3 = 378px for the expire notice.
        lp.height = screenWidth / 4 * 3;
        padNoticeView.setLayoutParams(lp);
    }

    @Override
    public int getScreenshotSampleSize() {
        return SettingUtil.getReadScreenshotSampleSize();
    }

    /**
     * Order matters: resetPadViews must clear overlays before status dispatch can show new ones.
     * The settings-button listener set below may then be replaced by updateRenewButton, which runs
     * later and installs a toast-only listener for pads without a control panel.
     */
    @Override
    void setupPadViews(PadBean pb) {
        resetPadViews(pb);
        remoteHelper.showGrantStatus(pb);
        // The listener captures pb and the current position; viewHelper decides whether the tap
        // enters the pad.
        clickView.setOnClickListener(view -> {
            Rlog.d("click_pad", "onClick_" + pb.getPadCode());
            viewHelper.onPadClick(pb, position, true, true);
        });
        remoteHelper.dispatchPadStatus(pb);
        tvPadName.setText(PadNameFormatter.formatPadName(pb));

        iconPadState.setImageResource(PadLevelHelper.getPadIcon(pb));

        updateRemainTimeColor(pb);
        updateRemainTime(pb);

        // The share-screen hint is hidden when grant status is "2" or isShareScreen is 0, and
        // shown otherwise.
        tvHintShareScreen.setVisibility(TextUtils.equals("2", pb.getPadGrantStatus()) || (pb.getIsShareScreen() == 0) ? View.GONE : View.VISIBLE);

        updatePadTime();
        fabSetting.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) return;
            adapter.showManagePanel(this);
        });

        sessionHelper.setPad(pb);

        updateRenewButton(pb);
        updateRenewText(pb);

        flRenew.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) return;
            // Uses the pad field, so the renewal opens for whatever pad the item holds at click
            // time.
            openRenew(pad, false, true, "HomeClickItemRenew");
        });
    }

    /**
     * Hides the forbid reason, remind text and invalid overlay, and restores the detail and tips
     * areas. Tapping the tips icon is routed to clickView's listener, and any running loading,
     * mask or rotate animation is stopped. The icon drawable is cleared, but its tag is left as it
     * was.
     */
    @Override
    void resetPadViews(PadBean pb) {
        viewHelper.setCurrentPad(pb);
        tvForbidReason.setVisibility(View.GONE);
        tvRemind.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.GONE);
        ivBgFrame.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.VISIBLE);
        rlTips.setVisibility(View.VISIBLE);
        ivTips.setOnClickListener(v -> clickView.performClick());
        if (getAnimHelper() != null) {
            getAnimHelper().stopLoading(ivRotate, ivScreenMask, screenShotIv);
            getAnimHelper().hideMask(ivMask, ivBgFrame);
            getAnimHelper().stopRotate(ivTips, ivRotate);
        }
        ivTips.setImageDrawable(null);
    }

    @Override
    public void onRenewButtonUpdated(boolean show) {

    }

    @Override
    public void hideExpireNotice() {
        padNoticeView.setVisibility(View.GONE);
    }

    /**
     * Branches are checked in order. If the invalid overlay is showing, the renew button is hidden
     * and settings only toasts. Grant status "2" hides renew. Grades "1", "2", "5" and "6" show
     * renew, and grade "3" hides it but keeps the settings panel. Grade "4" leaves the renew
     * visibility unchanged. Any other grade, including null, hides renew and makes settings toast,
     * as does a null pb. INVISIBLE keeps the button's layout space.
     */
    private void updateRenewButton(PadBean pb) {
        if (pb != null && rlPadInvalid != null && rlPadInvalid.isShown()) {
            Rlog.d("pad2Item", "showOrHideRenewalBtn  10");
            flRenew.setVisibility(View.INVISIBLE);
            fabSetting.setOnClickListener(v -> ToastHelper.show("该设备无法展示控制面板"));
        } else if (pb != null && "2".equals(pb.getPadGrantStatus())) {
            Rlog.d("pad2Item", "showOrHideRenewalBtn  9");
            flRenew.setVisibility(View.INVISIBLE);
            onRenewButtonUpdated(false);
        } else if (pb != null) {
            String padGrade = pb.getPadGrade();
            final boolean e = "2".equals(padGrade);
            final boolean v = "1".equals(padGrade);
            final boolean g = "5".equals(padGrade);
            final boolean p = "6".equals(padGrade);
            final boolean s = "3".equals(padGrade);
            final boolean t = "4".equals(padGrade);
            Rlog.d("pad2Item", "showOrHideRenewalBtn, , v=" + v + ", g=" + g + ", s=" + s + ", e=" + e + ", t=" + t);

            if (e || v
                    || g || p) {
                flRenew.setVisibility(View.VISIBLE);
            } else if (s) {
                flRenew.setVisibility(View.INVISIBLE);
            } else if (!t) {
                flRenew.setVisibility(View.INVISIBLE);
                fabSetting.setOnClickListener(v2 -> {
                    ToastHelper.show("该设备无法展示控制面板");
                });
            }
            onRenewButtonUpdated(false);
        } else {
            Rlog.d("pad2Item", "showOrHideRenewalBtn  1");
            flRenew.setVisibility(View.INVISIBLE);
            fabSetting.setOnClickListener(v -> {
                ToastHelper.show("该设备无法展示控制面板");
            });
        }

    }

    @Override
    public void updatePadTime() {
        // A no-op until a pad is bound. The time stamp, remaining time and remind settings come
        // from the adapter, so all items judge expiry against the same values.
        if (pad != null) {
            timeHelper.checkExpire(pad, adapter.getTimeStamp(), adapter.getRemainingTime());
            timeHelper.checkRenewRemind(pad, adapter.getTimeStamp(), adapter.getRemainingTime(),
                    adapter.getBindInterval(), adapter.getRemindInterval(), adapter.getRemindCount());
        }
    }

    @Override
    public void refreshTimer() {
        if (pad != null) {
            // Handing the pad to sessionHelper again restarts its timed refresh for this pad.
            sessionHelper.setPad(pad);
        }
    }

    @Override
    public void setRefreshInterval(long seconds) {
        sessionHelper.setIntervalSeconds(seconds);
    }

    @Override
    public void refreshPadInfo(String userPadId) {
        // Requests reach every item, so only the item whose bound pad has this userPadId asks for
        // fresh info.
        if (pad != null && TextUtils.equals(pad.getUserPadId(), userPadId)) {
            authHelper.requestPadInfo(userPadId);
        }
    }

    @Override
    public void pauseTimer() {
        sessionHelper.cancelCountdown();
    }

    @Override
    public void enterPad(long mountTime, boolean autoNavi, boolean softPad) {
        viewHelper.tryEnterPad(mountTime, autoNavi, softPad);
    }

    @Override
    public void updatePadInfo(String userPadId, boolean mountFlag, boolean softPad) {
        authHelper.requestPadUpdate(userPadId, mountFlag, softPad);
    }

    @Override
    public void onScreenshotLoaded(String padCode, Bitmap bitmap) {
        // Null or recycled bitmaps are ignored, because drawing a recycled bitmap throws; the
        // loading animation then keeps its current state.
        if (bitmap != null && !bitmap.isRecycled()) {
            getAnimHelper().stopLoading(ivRotate, ivScreenMask, screenShotIv);
            screenShotIv.setVisibility(View.VISIBLE);
            ivScreenMask.setVisibility(View.VISIBLE);
            screenShotIv.setImageBitmap(bitmap);
        }
    }

    @Override
    public void resetScreenshot() {
        getAnimHelper().stopLoading(ivRotate, ivScreenMask, screenShotIv);
        updateScreenPreview(pad);
    }

    /**
     * If the pad is not under maintenance (maintStatus != 1), padStatus is not 0, no deep restart
     * is running and enableStatus is "1", the Wi-Fi-preview tip replaces the image. Otherwise that
     * tip's text and icon are cleared only if they are still showing, judged by the text and the
     * tag that showTipsState stores, so other tips survive. The screenshot mask is hidden in both
     * cases.
     */
    private void updateScreenPreview(PadBean pad) {
        if (pad != null && pad.getMaintStatus() != 1
                && pad.getPadStatus() != 0 && pad.getDepthRestartStatus() != 1
                && TextUtils.equals(pad.getEnableStatus(), "1")) {
            showTipsState(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            screenShotIv.setImageDrawable(null);
        } else {
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            if (ivTips.getTag() != null && R.drawable.device_icon_wifi_preview == (int) ivTips.getTag()) {
                ivTips.setImageDrawable(null);
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
        }
        ivScreenMask.setVisibility(View.GONE);
    }

    @Override
    public void showAuthState(String authNum, boolean show) {
        // The text is stored, but the view is set GONE whatever show is.
        tvPadAuthState.setText(authNum);
        tvPadAuthState.setVisibility(View.GONE);
    }

    /**
     * Replaces the detail and tips areas with the full-card invalid overlay. The close button
     * removes the pad using the padCode passed in, renew is hidden, settings only toasts, and
     * control is disabled so the card no longer enters the pad.
     */
    @Override
    public void showPadRecycled(String padCode) {
        FileLogger.log2File("TO PLAY: set pad recycle");
        updateScreenPreview(pad);

        hideExpireNotice();
        tvHintShareScreen.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_recycle);
        tvTipTitle.setText("云手机已被回收");
        tvTipContent.setText("因剩余时间不足，云手机已被回收，为保障你的数据安全，所有数据将被清空。");
        tvPadClose.setText("随风而去吧");
        tvPadClose.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) return;
            removePad(pad, padCode, position);
        });
        flRenew.setVisibility(View.INVISIBLE);
        fabSetting.setOnClickListener(v -> ToastHelper.show("该设备无法展示控制面板"));
        viewHelper.setControlEnabled(false);
    }

    @Override
    public void onOnlineTimeChanged(String padCode, long left, boolean isOnline) {

    }

    @Override
    public void onLeftTimeChanged(String padLeftTime, String minute) {
        // Any earlier replace-pad rotation is stopped; only a minute value of "0" marks the pad
        // expired.
        getAnimHelper().stopRotate(ivTips, ivRotate);
        if ("0".equals(minute)) {
            onPadExpired(pad, padLeftTime);
        }
    }

    @Override
    public void cancelTimer() {
        sessionHelper.cancelCountdown();
    }

    /**
     * screenshotHelper fetches the image and is expected to call onScreenshotLoaded with the
     * result.
     */
    @Override
    public void loadScreenshot(String padCode, String url) {
        screenshotHelper.load(padCode, url);
    }

    @Override
    public void showAuthorityTerminated(String padCode) {
        FileLogger.log2File("TO PLAY: set Pad Authority Terminate");
        updateScreenPreview(pad);
        hideExpireNotice();
        tvHintShareScreen.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_terminate);
        tvTipTitle.setText("云手机授权关系中止");
        tvTipContent.setText("因授权关系中止，你无法再控制该云手机。");
        tvPadClose.setText("关闭");
        tvPadClose.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) return;
            removePad(pad, padCode, position);
        });
        flRenew.setVisibility(View.INVISIBLE);
        fabSetting.setOnClickListener(v -> ToastHelper.show("该设备无法展示控制面板"));
        viewHelper.setControlEnabled(false);
    }

    @Override
    public void showPadMalfunction(String padCode) {
        // Callbacks for another pad are dropped when the item has been rebound to a different
        // padCode.
        if (pad != null && TextUtils.equals(pad.getPadCode(), padCode)) {
            getAnimHelper().stopRotate(ivTips, ivRotate);
            setTipsIconSize(44, 44);
            showTipsState(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "");
            ivTips.setOnClickListener(v -> {
                // The click may come after the item is rebound, so the current pad is checked
                // against padCode again before a replacement is requested.
                if (pad != null && TextUtils.equals(pad.getPadCode(), padCode)) {
                    tvTips.setText("请稍后，更换云手机中");
                    tvFunction.setVisibility(View.GONE);
                    remoteHelper.renewPad(pad.getPadCode(), false);
                }
            });
            // The mask is shown last, over the malfunction tip and its replace-pad listener.
            getAnimHelper().showMask(ivBgFrame, ivMask);
        }
    }

    @Override
    public void showAbnormalState(PadBean pb) {
        // Each show…State method first checks that the item still holds pb, so a late status for a
        // recycled view does not overwrite another pad's card.
        if (!isCurrentPad(pb)) {
            return;
        }
        resetScreenshot();
        screenShotIv.setVisibility(View.GONE);
        String padCode = pb.getPadCode();
        // "0" under the "<padCode>_" key means no replacement has been requested for this pad yet
        if ("0".equals((String) CCSPUtil.get(SingletonHolder.APPLICATION, padCode + "_", "0")) && "1".equals(pb.getIsShowPadRenewalBtn())) {
            showMalfunctionTips(pb);
        } else {
            showAbnormalNotice(pb);
        }
        viewHelper.setControlEnabled(false);
    }

    @Override
    public void showDepthRestartState(PadBean pb) {
        if (!isCurrentPad(pb)) {
            return;
        }
        // resetScreenshot stops the loading animation before the tip is drawn, and the screenshot
        // is then hidden explicitly.
        resetScreenshot();
        screenShotIv.setVisibility(View.GONE);
        setTipsIconSize(96, 66);
        showTipsState(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");
        viewHelper.setControlEnabled(false);
    }

    @Override
    public void showMaintainState(PadBean pb) {
        if (!isCurrentPad(pb)) {
            return;
        }
        resetScreenshot();
        screenShotIv.setVisibility(View.GONE);
        setTipsIconSize(96, 66);
        showTipsState(R.drawable.device_icon_maintain_pad_2, "本台云手机正在维护中", "");
        String remindSwitch = pb.getRemindSwitch();
        String message = "";
        // The remind message comes from the globally selected device, not from pb. It is shown
        // only when the pad's remindSwitch is "1", and a null message is displayed as empty text.
        DeviceBean padInfo = DeviceGlobalState.getInstance().getCurrentDevice();
        if (padInfo != null) {
            message = padInfo.getRemindMessage();
        }
        if (tvRemind != null && "1".equals(remindSwitch)) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(message == null ? "" : message);
        }
        viewHelper.setControlEnabled(false);
    }

    @Override
    public void showForbiddenState(PadBean pb) {
        if (!isCurrentPad(pb)) {
            return;
        }
        // Unlike the other state methods, this calls updateScreenPreview directly, without
        // stopping the loading animation first.
        updateScreenPreview(pb);
        screenShotIv.setVisibility(View.GONE);
        setTipsIconSize(96, 66);
        showTipsState(R.drawable.device_icon_forbid_pad_2, "云手机已被禁用", "");
        // The remark becomes the forbid reason only when it is non-empty; resetPadViews hides the
        // view again on the next bind.
        if (!TextUtils.isEmpty(pb.getRemark())) {
            tvForbidReason.setText(pb.getRemark());
            tvForbidReason.setVisibility(View.VISIBLE);
        }
        viewHelper.setControlEnabled(false);
    }

    @Override
    public void showNormalState(PadBean pb) {
        if (!isCurrentPad(pb)) {
            return;
        }
        Rlog.d("PadBean", "inflate,other");
        // A screenshot already on screen is kept, so repeated normal-state dispatches do not
        // restart loading.
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            setTipsIconSize(44, 44);
            // Loading starts on Wi-Fi, or off Wi-Fi when the networkSetting preference is false.
            // Off Wi-Fi with the preference true, nothing is shown here, yet control is still
            // enabled below.
            if (AbstractNetworkHelper.isWifi(SingletonHolder.APPLICATION)
                    || !(Boolean) CCSPUtil.get(SingletonHolder.APPLICATION, "networkSetting", false)) {
                showTipsState(0, "正在获取云手机截图", "");
                loadScreenshotIfNeeded();
            }
        }
        viewHelper.setControlEnabled(true);
    }

    private void setTipsIconSize(int width, int height) {
        // Sizes are given in dp and converted for the device. For example, 44dp at density 3
        // becomes 132px.
        ViewGroup.LayoutParams lp = ivTips.getLayoutParams();
        lp.width = DpToPxUtil.dip2px(SingletonHolder.APPLICATION, width);
        lp.height = DpToPxUtil.dip2px(SingletonHolder.APPLICATION, height);
        ivTips.setLayoutParams(lp);
    }

    private void showTipsState(int imgResource, String tips, String function) {
        ivTips.setVisibility(View.VISIBLE);
        // A resource id of 0 keeps the previous icon and tag, which is how the screenshot-loading
        // tip leaves the icon to the loading animation.
        if (imgResource != 0) {
            ivTips.setImageResource(imgResource);
            ivTips.setTag(imgResource);
        }

        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(tips);

        // An empty function label hides tvFunction; only a non-empty label is shown.
        boolean showFun = !"".equals(function);

        if (tvFunction != null) {
            tvFunction.setVisibility(showFun ? View.VISIBLE : View.GONE);
            if (showFun) {
                tvFunction.setText(function);
            }
        }
    }

    private void updateRemainTime(PadBean pb) {
        String padLeftTime = pb.getLeftTime();
        String padRecoveryStatus = pb.getRecoveryStatus();
        // A recovery status of "0" wins over everything else and shows the expired text.
        if (!TextUtils.isEmpty(padRecoveryStatus) && "0".equals(padRecoveryStatus)) {
            tvPadRemainTime.setText("云手机已过期");
        } else if ("2".equals(pb.getPadGrantStatus())) {
            // The remaining grant time is the end time minus the server time stamp of the list.
            long l = pb.getGrantEndTime() - adapter.getTimeStamp();
            // Example: a grant end time of 10000 and a list time stamp of 4000 passes 6000 to
            // TimeUtil.getShowData for display.
            String showData = TimeUtil.getShowData(l);
            tvPadRemainTime.setText(showData);
        } else {
            tvPadRemainTime.setText(padLeftTime);
        }
    }

    private void updateRemainTimeColor(PadBean pb) {
        // Values above 3 show white and 3 or less show yellow; for example, 4 is white and 3 is
        // yellow.
        int showColor = pb.getLeftOnlineTime() > 3 ? R.color.basic_white
                : R.color.basic_brivitor_gradual_yellow_r;
        tvPadRemainTime.setTextColor(itemView.getResources().getColor(showColor));
    }

    private void loadScreenshotIfNeeded() {
        // This repeats the network gate from showNormalState, so a direct call also respects the
        // off-Wi-Fi preference.
        if ((Boolean) CCSPUtil.get(SingletonHolder.APPLICATION, "networkSetting", false) && !AbstractNetworkHelper.isWifi(SingletonHolder.APPLICATION)) {
            return;
        }
        getAnimHelper().startLoading(ivRotate, ivTips, screenShotIv);
    }

    /**
     * Offers a replacement pad. The tap is guarded against double clicks, swaps the mask for a
     * rotation, and requests renewPad for the padCode captured from pb.
     */
    private void showMalfunctionTips(PadBean pb) {
        getAnimHelper().stopLoading(ivRotate, ivScreenMask, screenShotIv);
        setTipsIconSize(44, 44);
        showTipsState(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "");
        getAnimHelper().showMask(ivBgFrame, ivMask);
        ivTips.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) return;
            tvTips.setText("请稍后，更换云手机中");
            getAnimHelper().hideMask(ivMask, ivBgFrame);
            getAnimHelper().startRotate(ivTips, ivRotate);
            remoteHelper.renewPad(pb.getPadCode(), false);
        });
        viewHelper.setControlEnabled(false);
    }

    /**
     * The "contact support" label is set and then hidden straight away, but its listener stays
     * attached. The card's own click is replaced so a tap loads pad detail instead of entering the
     * pad; the next setupPadViews restores the normal listener.
     */
    private void showAbnormalNotice(PadBean pb) {
        setTipsIconSize(96, 66);
        showTipsState(R.drawable.device_icon_pad_abnormal, "检测到你的云手机出现异常", "联系客服");
        tvFunction.setVisibility(View.GONE);
        tvFunction.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) return;
            remoteHelper.loadPadDetail(pb.getPadCode(), null);
        });
        clickView.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) return;
            remoteHelper.loadPadDetail(pb.getPadCode(), null);
        });
    }

    private void updateRenewText(PadBean pb) {
        int isFree = pb.getIsFree();
        String padGrade = pb.getPadGrade();
        if (isFree == 1 || "6".equals(padGrade) || ("IOS".equals(pb.getPadType())
                && "1".equals(pb.getPadGrade()))) {
            tvRenew.setText("续费");
        } else if ("2".equals(pb.getPadGrade())) {
            tvRenew.setText("续费");
        } else {
            tvRenew.setText("续费");
        }
    }

    @Override
    List<BasePadGridPresenter> getPresenters() {
        // Arrays.asList gives a fixed-size list, so the base class can iterate it but cannot add
        // or remove presenters.
        return Arrays.asList(viewHelper,
                timeHelper,
                remoteHelper,
                screenshotHelper,
                sessionHelper,
                authHelper);
    }
}
