/*
 * Drives one pad cell of a grid: it binds a PadBean to the cell's views and switches the cell
 * between normal, abnormal, deep-restart, maintenance, forbidden, recycled, terminated and
 * malfunction displays. bindPad clears any old screenshot and calls setupPadViews. setupPadViews
 * first resets views, listeners and animations, then sets the name and passes the bean to the
 * detail presenter, the expiry helper and the refresh timer. Six helper objects are built with
 * this item and exposed to the base class through getPresenters. The screenshot, tip and status
 * badge share views, so each state method hides or overwrites what the others showed.
 */
package com.brivitor.device.biz.padgrid;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.helper.SettingUtil;
import com.brivitor.bizlibrary.utils.FileLogger;
import com.brivitor.device.R;
import com.brivitor.device.biz.PadNameFormatter;
import com.brivitor.device.biz.padgrid.clickenter.ClickEnterControlPresenter;
import com.brivitor.device.biz.padgrid.expire.PadTimeHelper;
import com.brivitor.device.biz.padgrid.padetail.PadDetailPresenter;
import com.brivitor.device.biz.padgrid.screenshot.ScreenshotHelper;
import com.brivitor.device.biz.padgrid.timedrenew.TimedRenovate;
import com.brivitor.device.biz.padgrid.update.PadInfoUpdater;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.DisplayUtil;
import com.brivitor.libcommon.uiutil.widget.RoundImageView;

import java.util.Arrays;
import java.util.List;

public class Pad4Item extends BasePadItem {


    /**
     * The views are expected in the layout returned by getLayoutResId, each with a compatible
     * widget type.
     */
    @BindView(R.id.click_view)
    View clickView;
    @BindView(R.id.iv_bg_frame)
    ImageView ivBgFrame;
    @BindView(R.id.iv_mask)
    ImageView ivMask;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.iv_rotate)
    ImageView ivRotate;
    @BindView(R.id.fl_tips)
    FrameLayout flTips;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.screen_shot_iv)
    RoundImageView screenShotIv;
    @BindView(R.id.iv_screen_mask)
    ImageView ivScreenMask;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.tv_pad_name)
    TextView tvPadName;
    /**
     * Serves as the small status badge for the maintenance, forbidden and fault states via
     * showStatusIcon. It is hidden on reset and when the invalid panel is shown.
     */
    @BindView(R.id.iv_pad_state)
    RoundImageView ivPadStatus;
    @BindView(R.id.dial_drawer)
    RelativeLayout dialDrawer;
    @BindView(R.id.iv_icon_pad_state)
    ImageView ivIconPadState;
    @BindView(R.id.pad_invalid)
    RelativeLayout rlPadInvalid;
    @BindView(R.id.tv_pad_close)
    TextView tvPadClose;
    @BindView(R.id.rlt_pad)
    CardView rltPad;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    /**
     * Each helper is created with this item when the item is constructed, so one set exists per
     * item and serves every pad later bound to it.
     */
    private ScreenshotHelper screenshotHelper = new ScreenshotHelper(this);
    private PadDetailPresenter renewalPresenter = new PadDetailPresenter(this);
    private PadTimeHelper expiryPresenter = new PadTimeHelper(this);
    private PadInfoUpdater authorityPresenter = new PadInfoUpdater(this);
    private TimedRenovate recyclePresenter = new TimedRenovate(this);
    private ClickEnterControlPresenter streamPresenter = new ClickEnterControlPresenter(this);
    private boolean hasPad;
    /**
     * Saved by initItemViews. showStatusIcon reads resources through it, so it must be set before
     * any status icon is shown.
     */
    View itemView;

    /**
     * The adapter passes an untyped object, and anything other than a PadBean fails the cast with
     * a ClassCastException.
     */
    @Override
    public void onUpdateViews(Object o, int position) {
        bindPad((PadBean) o, position);
    }

    public Pad4Item(ItemAdapter mAdapter) {
        super(mAdapter);
    }

    @Override
    public int getScreenshotSampleSize() {
        return SettingUtil.getReadScreenshotSampleSize();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_4_pad;
    }

    @Override
    public void initItemViews(View itemView) {
        super.initItemViews(itemView);
        this.itemView = itemView;
    }

    /**
     * On Android P and later both outline shadow colours get the same value. The card height is
     * the screen width minus 36dp, divided by 4 with integer division, times 1.78 and truncated.
     * For a 1080 px wide screen at 3x density that is 1080 - 108 = 972, then 972 / 4 = 243, then
     * 243 * 1.78 = 432.54, giving 432 px.
     */
    @Override
    public void onSetViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rltPad.setOutlineAmbientShadowColor(0xff697279);
            rltPad.setOutlineSpotShadowColor(0xff697279);
        }
        int width = DisplayUtil.getScreenWidth(SingletonHolder.APPLICATION) - DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 36.0F);
        int height = (int) (width / 4 * 1.78);
        ViewGroup.LayoutParams lp = rltPad.getLayoutParams();
        lp.height = height;
        rltPad.setLayoutParams(lp);
    }

    /**
     * The previous bitmap and its mask are removed before setupPadViews, so a screenshot from the
     * pad this cell showed before does not stay up under the new one.
     */
    @Override
    public void bindPad(PadBean data, int position) {
        super.bindPad(data, position);
        screenShotIv.setImageBitmap(null);
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);
        setupPadViews(data);
    }

    /**
     * Ignored if the bean is no longer the cell's pad. A screenshot load starts only when none is
     * visible, and only on Wi-Fi or when the networkSetting preference is off; otherwise the
     * current tip stays. Stream control is enabled whenever the first check passes.
     */
    @Override
    public void showNormalState(PadBean data) {
        if (!isCurrentPad(data)) {
            return;
        }
        hasPad = true;
        Rlog.d("PadBean", "inflate,other  ");
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            setIconSize(22, 22);
            if (AbstractNetworkHelper.isWifi(SingletonHolder.APPLICATION) || !(Boolean) CCSPUtil.get(SingletonHolder.APPLICATION,
                    "networkSetting", false)) {
                showTips(0, "正在获取云手机截图", "");
                loadScreenshot();
            }
        }
        streamPresenter.setControlEnabled(true);
    }

    /**
     * The preference key is the pad code plus an underscore, read with default "0". The renewal
     * prompt is used only when that value is "0" and the bean's renewal flag is "1"; otherwise the
     * retry prompt is used. For example, pad code A1 with nothing stored under A1_ and flag "1"
     * gets renewal.
     */
    @Override
    public void showAbnormalState(PadBean pad) {
        if (!isCurrentPad(pad)) {
            return;
        }
        resetScreenshot();
        hasPad = true;
        screenShotIv.setVisibility(View.GONE);
        String key = pad.getPadCode() + "_";
        if ("0".equals(CCSPUtil.get(SingletonHolder.APPLICATION, key, "0")) &&
                "1".equals(pad.getIsShowPadRenewalBtn())) {
            showRenewal(pad);
        } else {
            showCustomServer(pad);
        }
        streamPresenter.setControlEnabled(false);
    }

    /**
     * Unlike maintenance and forbidden, this state uses the large tip icon, sized 46 by 27 dp,
     * instead of the small badge.
     */
    @Override
    public void showDepthRestartState(PadBean data) {
        if (!isCurrentPad(data)) {
            return;
        }
        resetScreenshot();
        hasPad = true;
        screenShotIv.setVisibility(View.GONE);
        setIconSize(46, 27);
        showTips(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");
        streamPresenter.setControlEnabled(false);
    }

    /**
     * Clears any screenshot through resetScreenshot, then shows the maintenance badge and blocks
     * entry into the pad.
     */
    @Override
    public void showMaintainState(PadBean padBean) {
        if (!isCurrentPad(padBean)) {
            return;
        }
        resetScreenshot();
        screenShotIv.setVisibility(View.GONE);
        showStatusIcon(R.drawable.device_icon_mini_repaired);
        streamPresenter.setControlEnabled(false);
    }


    @Override
    public void showForbiddenState(PadBean data) {
        if (!isCurrentPad(data)) {
            return;
        }
        resetScreenshot();
        screenShotIv.setVisibility(View.GONE);
        showStatusIcon(R.drawable.device_icon_mini_forbid);
        streamPresenter.setControlEnabled(false);
    }

    /**
     * Skipped until a pad is bound. The expiry helper gets the pad together with the adapter's
     * shared timestamp and remaining time.
     */
    @Override
    public void updatePadTime() {
        if (pad != null) {
            expiryPresenter.checkExpire(pad, adapter.getTimeStamp(), adapter.getRemainingTime());
        }
    }

    @Override
    public void refreshTimer() {
        if (pad != null) {
            recyclePresenter.setPad(pad);
        }
    }

    @Override
    public void setRefreshInterval(long time) {
        recyclePresenter.setIntervalSeconds(time);
    }


    /**
     * Compares the argument with the bean's user pad ID, not its pad code, and ignores requests
     * for any other pad.
     */
    @Override
    public void refreshPadInfo(String padCode) {
        if (pad == null || !TextUtils.equals(pad.getUserPadId(), padCode)) {
            return;
        }
        authorityPresenter.requestPadInfo(padCode);
    }

    @Override
    public void pauseTimer() {
        recyclePresenter.cancelCountdown();
    }

    /**
     * A null or recycled bitmap is dropped without stopping the loading animation. The pad code is
     * not compared here.
     */
    @Override
    public void onScreenshotLoaded(String padCode, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        getAnimHelper().stopLoading(ivRotate, ivScreenMask, screenShotIv);
        screenShotIv.setVisibility(View.VISIBLE);
        ivScreenMask.setVisibility(View.VISIBLE);
        screenShotIv.setImageBitmap(bitmap);
    }

    /**
     * Stops the loading animation, then refreshPadStatus decides whether the Wi-Fi preview tip
     * takes the image's place.
     */
    @Override
    public void resetScreenshot() {
        getAnimHelper().stopLoading(ivRotate, ivScreenMask, screenShotIv);
        refreshPadStatus(pad);
    }

    /**
     * Shows the invalid panel in place of the tips and badge. Its button removes the pad through
     * onRenewClick, and entry is blocked.
     */
    @Override
    public void showPadRecycled(final String padCode) {
        FileLogger.log2File("TO PLAY: set pad recycle");
        refreshPadStatus(pad);
        ivPadStatus.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_recycle);
        tvTipTitle.setText("云手机已被回收");
        tvPadClose.setText("随风而去吧");
        tvPadClose.setOnClickListener(v -> onRenewClick(padCode, v));
        streamPresenter.setControlEnabled(false);
    }

    /**
     * A fast second tap is ignored, so removePad is not issued twice.
     */
    private void onRenewClick(final String padCode, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        removePad(pad, padCode, position);
    }

    @Override
    public void enterPad(long mountTime, boolean autoNavi, boolean softPad) {
        streamPresenter.tryEnterPad(mountTime, autoNavi, softPad);
    }

    @Override
    public void updatePadInfo(String userPadId, boolean mountFlag, boolean softPad) {
        authorityPresenter.requestPadUpdate(userPadId, mountFlag, softPad);
    }


    /**
     * Reacts only for the current pad code. Stops the tip spinner, shows the malfunction tip, lets
     * a tap on the tip icon request a replacement, then shows the mask.
     */
    @Override
    public void showPadMalfunction(String padCode) {
        if (pad == null || !TextUtils.equals(pad.getPadCode(), padCode)) {
            return;
        }
        getAnimHelper().stopRotate(ivTips, ivRotate);
        setIconSize(22, 22);
        showTips(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "");
        ivTips.setOnClickListener(v -> onSwitchClick(padCode, v));
        getAnimHelper().showMask(ivBgFrame, ivMask);
    }

    /**
     * Rechecks the pad at tap time because the cell may have been rebound since the listener was
     * set.
     */
    private void onSwitchClick(final String padCode, View v) {
        if (pad == null || !TextUtils.equals(pad.getPadCode(), padCode)) {
            return;
        }
        tvTips.setText("请稍后，更换云手机中");
        tvFunction.setVisibility(View.GONE);
        renewalPresenter.renewPad(pad.getPadCode(), false);
    }

    /**
     * Only authState "0" counts as expired, but the spinner is stopped for every state.
     */
    @Override
    public void onLeftTimeChanged(String padCode, String authState) {
        getAnimHelper().stopRotate(ivTips, ivRotate);
        if ("0".equals(authState)) {
            onPadExpired(pad, padCode);
        }
    }

    @Override
    public void cancelTimer() {
        recyclePresenter.cancelCountdown();
    }

    @Override
    public void loadScreenshot(String padCode, String url) {
        screenshotHelper.onResult(padCode, url);
    }

    /**
     * These callbacks are no-ops for this item type.
     */
    @Override
    public void onOnlineTimeChanged(String padCode, long flag, boolean enable) {

    }

    @Override
    public void onRenewButtonUpdated(boolean isPad4) {

    }

    @Override
    public void hideExpireNotice() {

    }

    /**
     * Same invalid panel as showPadRecycled, with the terminate icon and a close button.
     */
    @Override
    public void showAuthorityTerminated(final String padCode) {
        FileLogger.log2File("TO PLAY: set Pad Authority Terminate");
        refreshPadStatus(pad);
        hideExpireNotice();
        ivPadStatus.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_terminate);
        tvTipTitle.setText("云手机授权关系中止");
        tvPadClose.setText("关闭");
        tvPadClose.setOnClickListener(v -> onCloseClick(padCode, v));
        streamPresenter.setControlEnabled(false);
    }

    private void onCloseClick(final String padCode, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        removePad(pad, padCode, position);
    }

    @Override
    public void showAuthState(String str, boolean flag) {

    }

    /**
     * When the bean is present, its maint status is not 1, its pad status is not 0 and its depth
     * restart status is not 1, the Wi-Fi preview tip is shown and the image cleared. Otherwise
     * that tip is removed only if it is the one on screen, judged by its text and by the drawable
     * ID stored in the icon tag. This leaves tips set by other state methods in place.
     */
    private void refreshPadStatus(PadBean bean) {
        if (bean != null && bean.getMaintStatus() != 1 &&
                bean.getPadStatus() != 0 &&
                bean.getDepthRestartStatus() != 1) {
            showTips(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            screenShotIv.setImageDrawable(null);
        } else {
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            if (ivTips.getTag() != null && R.drawable.device_icon_wifi_preview == (Integer) ivTips.getTag()) {
                ivTips.setImageDrawable(null);
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
        }
        ivScreenMask.setVisibility(View.GONE);
    }

    /**
     * Takes dp and converts them with the application's density, so 22 by 22 becomes 66 by 66 px
     * at 3x.
     */
    private void setIconSize(int width, int height) {
        ViewGroup.LayoutParams lp = ivTips.getLayoutParams();
        lp.width = DpToPxUtil.dip2px(SingletonHolder.APPLICATION, width);
        lp.height = DpToPxUtil.dip2px(SingletonHolder.APPLICATION, height);
        ivTips.setLayoutParams(lp);
    }

    /**
     * keyId 0 leaves the current icon and tag untouched, which lets the normal state change only
     * the text. An empty function string hides the function label.
     */
    private void showTips(int keyId, String str, String function) {
        ivTips.setVisibility(View.VISIBLE);
        if (keyId != 0) {
            ivTips.setImageResource(keyId);
            ivTips.setTag(keyId);
        }
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(str);
        boolean visible = !"".equals(function);
        if (tvFunction != null) {
            tvFunction.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                tvFunction.setText(function);
            }
        }
    }

    /**
     * Returns early only when networkSetting is on and the device is off Wi-Fi. Otherwise it
     * starts the loading animation on the rotate, tip and screenshot views.
     */
    private void loadScreenshot() {
        //开启该设置且未使用wifi，则不显示截图
        if ((Boolean) CCSPUtil.get(SingletonHolder.APPLICATION, "networkSetting", false)) {
            if (!AbstractNetworkHelper.isWifi(SingletonHolder.APPLICATION)) {
                return;
            }
        }
        getAnimHelper().startLoading(ivRotate, ivTips, screenShotIv);
    }

    /**
     * Replaces the cell click listener set in setupPadViews, so a tap asks for renewal instead of
     * opening the pad.
     */
    private void showRenewal(final PadBean pad) {
        getAnimHelper().stopLoading(ivRotate, ivScreenMask, screenShotIv);
        showStatusIcon(R.drawable.device_icon_mini_fault);
        clickView.setOnClickListener(v -> onRenewalConfirm(pad, v));
        streamPresenter.setControlEnabled(false);
    }

    /**
     * Double taps are dropped. Hides the mask and spins the tip icon while the replacement request
     * runs.
     */
    private void onRenewalConfirm(PadBean pad, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        tvTips.setText("请稍后，更换云手机中");
        getAnimHelper().hideMask(ivMask, ivBgFrame);
        getAnimHelper().startRotate(ivTips, ivRotate);
        renewalPresenter.renewPad(pad.getPadCode(), false);
    }

    /**
     * Also replaces the cell click listener, so a tap reloads the pad detail instead of entering
     * the pad.
     */
    private void showCustomServer(final PadBean pad) {
        clickView.setOnClickListener(v -> onRetryClick(pad, v));
        showStatusIcon(R.drawable.device_icon_mini_custom_server);
    }

    private void onRetryClick(PadBean pad, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        renewalPresenter.loadPadDetail(pad.getPadCode(), null);
    }

    private void showStatusIcon(@DrawableRes int drawableRes) {
        ivPadStatus.setVisibility(View.VISIBLE);
        ivPadStatus.setImageDrawable(itemView.getResources().getDrawable(drawableRes));
    }

    @Override
    List<BasePadGridPresenter> getPresenters() {
        return Arrays.asList(streamPresenter, expiryPresenter, renewalPresenter, screenshotHelper, recyclePresenter, authorityPresenter);
    }


    /**
     * resetPadViews must run first so that listeners, animations and panels from the previously
     * bound pad are cleared before the status dispatch and timers act on the new bean.
     */
    @Override
    void setupPadViews(PadBean data) {
        resetPadViews(data);
        //ui响应
        clickView.setOnClickListener(v -> onItemClick(data, v));
        tvPadName.setText(PadNameFormatter.formatPadName(data));
        renewalPresenter.showGrantStatus(data);
        renewalPresenter.dispatchPadStatus(data);
        updatePadTime();
        recyclePresenter.setPad(data);
    }

    private void onItemClick(PadBean data, View v) {
        streamPresenter.onPadClick(data, position, true, true);
    }

    /**
     * Leaves the cell with tips visible, the badge, invalid panel and frame hidden, and animations
     * stopped when a helper exists. The tip icon is left blank, with a listener that forwards taps
     * to the cell.
     */
    @Override
    void resetPadViews(PadBean data) {
        streamPresenter.setCurrentPad(data);
        rlTips.setVisibility(View.VISIBLE);
        hasPad = false;
        ivPadStatus.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.GONE);
        ivBgFrame.setVisibility(View.GONE);
        if (getAnimHelper() != null) {
            getAnimHelper().stopLoading(ivRotate, ivScreenMask, screenShotIv);
            getAnimHelper().hideMask(ivMask, ivBgFrame);
            getAnimHelper().stopRotate(ivTips, ivRotate);
        }
        ivTips.setOnClickListener(this::onTipsClick);
        ivTips.setImageDrawable(null);
    }

    /**
     * Going through performClick means the tip icon does whatever the current cell listener does,
     * including the renewal or retry listeners swapped in later, until showPadMalfunction sets its
     * own listener.
     */
    private void onTipsClick(View v) {
        clickView.performClick();
    }

}
