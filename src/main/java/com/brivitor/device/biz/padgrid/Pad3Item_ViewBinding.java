/*
 * Copies view references out of an inflated item layout into the fields of a Pad3Item and clears
 * them again later. The constructor looks up each view by resource ID under the source view and
 * stores it in the matching target field. unbind then nulls every one of those fields and forgets
 * the target, and it can succeed only once per binding.
 */
package com.brivitor.device.biz.padgrid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;
import com.brivitor.libcommon.uiutil.widget.RoundImageView;

/**
 * 用于界面绑定初始化，慎重修改
 */
public class Pad3Item_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private Pad3Item target;

    /**
     * Must run on the UI thread, and source must contain every listed ID. Each lookup is required,
     * so ButterKnife's Utils throws an IllegalStateException naming the field when an ID is
     * absent, leaving the fields assigned before it already set.
     */
    @UiThread
    public Pad3Item_ViewBinding(Pad3Item target, View source) {
        this.target = target;

        // Only this lookup keeps the plain View type. The ones below are checked against the class
        // given as the last argument, so a layout that uses an incompatible widget class for one
        // of these IDs fails at binding time rather than at first use.
        target.clickView = Utils.findRequiredView(source, R.id.click_view, "field 'clickView'");
        target.ivBgFrame = Utils.findRequiredViewAsType(source, R.id.iv_bg_frame, "field 'ivBgFrame'", ImageView.class);
        target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", ImageView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
        target.flTips = Utils.findRequiredViewAsType(source, R.id.fl_tips, "field 'flTips'", FrameLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        // The rounded image widget comes from the shared UI library, so this ID must refer to a
        // RoundImageView in the layout.
        target.screenShotIv = Utils.findRequiredViewAsType(source, R.id.screen_shot_iv, "field 'screenShotIv'", RoundImageView.class);
        target.ivScreenMask = Utils.findRequiredViewAsType(source, R.id.iv_screen_mask, "field 'ivScreenMask'", ImageView.class);
        target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
        target.tvForbidReason = Utils.findRequiredViewAsType(source, R.id.tv_forbid_reason, "field 'tvForbidReason'", TextView.class);
        target.rltPad = Utils.findRequiredViewAsType(source, R.id.rlt_pad, "field 'rltPad'", CardView.class);
        target.tvHintShareScreen = Utils.findRequiredViewAsType(source, R.id.tv_hint_share_screen, "field 'tvHintShareScreen'", TextView.class);
        target.iconPadState = Utils.findRequiredViewAsType(source, R.id.icon_pad_state, "field 'iconPadState'", ImageView.class);
        target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.tvPadRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_pad_remain_time, "field 'tvPadRemainTime'", TextView.class);
        target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", LinearLayout.class);
        target.tvPadAuthState = Utils.findRequiredViewAsType(source, R.id.tv_pad_auth_state, "field 'tvPadAuthState'", TextView.class);
        target.ivCloseExpireNotice = Utils.findRequiredViewAsType(source, R.id.iv_close_expire_notice, "field 'ivCloseExpireNotice'", ImageView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvExpireNotice = Utils.findRequiredViewAsType(source, R.id.tv_expire_notice, "field 'tvExpireNotice'", TextView.class);
        target.tvNoticeBtn = Utils.findRequiredViewAsType(source, R.id.tv_notice_btn, "field 'tvNoticeBtn'", TextView.class);
        target.ivIconPadState = Utils.findRequiredViewAsType(source, R.id.iv_icon_pad_state, "field 'ivIconPadState'", ImageView.class);
        target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
        target.tvPadClose = Utils.findRequiredViewAsType(source, R.id.tv_pad_close, "field 'tvPadClose'", TextView.class);
        target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
        target.dialDrawer = Utils.findRequiredViewAsType(source, R.id.dial_drawer, "field 'dialDrawer'", RelativeLayout.class);
        // Field names and IDs do not always match, as here and for rlPadInvalid below; the ID is
        // what the layout must contain.
        target.mPadDetailView = Utils.findRequiredViewAsType(source, R.id.pad_detail_view, "field 'mPadDetailView'", LinearLayout.class);
        target.padNoticeView = Utils.findRequiredViewAsType(source, R.id.pad_notice_view, "field 'padNoticeView'", RelativeLayout.class);
        target.rlPadInvalid = Utils.findRequiredViewAsType(source, R.id.pad_invalid, "field 'rlPadInvalid'", RelativeLayout.class);
        target.fabSetting = Utils.findRequiredViewAsType(source, R.id.fab_setting, "field 'fabSetting'", FloatingActionButton.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    }

    /**
     * CallSuper makes a subclass that overrides unbind still run this clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        Pad3Item target = this.target;
        // A repeated call finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first, so from here on the binding itself holds no reference to the item.
        this.target = null;

        // Every field set in the constructor is nulled here so the item stops holding the view
        // hierarchy. A field added to the constructor needs a matching line in this list.
        target.clickView = null;
        target.ivBgFrame = null;
        target.ivMask = null;
        target.ivTips = null;
        target.ivRotate = null;
        target.flTips = null;
        target.tvTips = null;
        target.tvRemind = null;
        target.screenShotIv = null;
        target.ivScreenMask = null;
        target.tvFunction = null;
        target.tvForbidReason = null;
        target.rltPad = null;
        target.tvHintShareScreen = null;
        target.iconPadState = null;
        target.tvPadName = null;
        target.time = null;
        target.tvPadRemainTime = null;
        target.temp = null;
        target.tvPadAuthState = null;
        target.ivCloseExpireNotice = null;
        target.ivTop = null;
        target.tvExpireNotice = null;
        target.tvNoticeBtn = null;
        target.ivIconPadState = null;
        target.tvTipTitle = null;
        target.tvPadClose = null;
        target.tvTipContent = null;
        target.dialDrawer = null;
        target.mPadDetailView = null;
        target.padNoticeView = null;
        target.rlPadInvalid = null;
        target.fabSetting = null;
        target.rlTips = null;
    }
}
