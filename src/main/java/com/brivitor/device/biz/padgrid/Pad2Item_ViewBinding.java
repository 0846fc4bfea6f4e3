package com.brivitor.device.biz.padgrid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.brivitor.libcommon.uiutil.widget.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

/**
 * 用于界面绑定初始化，慎重修改
 */
public class Pad2Item_ViewBinding implements Unbinder {
    private Pad2Item target;

    @UiThread
    public Pad2Item_ViewBinding(Pad2Item target, View source) {
        this.target = target;

        target.rltPad = Utils.findRequiredViewAsType(source, R.id.rlt_pad, "field 'rltPad'", CardView.class);
        target.ivBgFrame = Utils.findRequiredViewAsType(source, R.id.iv_bg_frame, "field 'ivBgFrame'", ImageView.class);
        target.mPadDetailView = Utils.findRequiredViewAsType(source, R.id.pad_detail_view, "field 'mPadDetailView'", LinearLayout.class);
        target.ivCloseExpireNotice = Utils.findRequiredViewAsType(source, R.id.ic_close_tips, "field 'ivCloseExpireNotice'", ImageView.class);
        target.tvExpireNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvExpireNotice'", TextView.class);
        target.tvNoticeBtn = Utils.findRequiredViewAsType(source, R.id.tv_notice_btn, "field 'tvNoticeBtn'", TextView.class);
        target.padNoticeView = Utils.findRequiredViewAsType(source, R.id.rl_notice_ct, "field 'padNoticeView'", RelativeLayout.class);
        target.tvHintShareScreen = Utils.findRequiredViewAsType(source, R.id.tv_share_screen_mode, "field 'tvHintShareScreen'", TextView.class);
        target.flRenew = Utils.findRequiredViewAsType(source, R.id.fl_renew_ct, "field 'flRenew'", FrameLayout.class);
        target.fabSetting = Utils.findRequiredViewAsType(source, R.id.fab_setting, "field 'fabSetting'", FloatingActionButton.class);
        target.iconPadState = Utils.findRequiredViewAsType(source, R.id.ic_state, "field 'iconPadState'", ImageView.class);
        target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
        target.tvPadRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_pad_remain_time, "field 'tvPadRemainTime'", TextView.class);
        target.tvPadAuthState = Utils.findRequiredViewAsType(source, R.id.tv_pad_auth_state, "field 'tvPadAuthState'", TextView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.pad_iv_top, "field 'ivTop'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.pad_time, "field 'time'", TextView.class);
        target.ivMask = Utils.findRequiredViewAsType(source, R.id.pad_mask_layout, "field 'ivMask'", ImageView.class);
        target.ivScreenMask = Utils.findRequiredViewAsType(source, R.id.pad_iv_close_mask, "field 'ivScreenMask'", ImageView.class);
        target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
        target.screenShotIv = Utils.findRequiredViewAsType(source, R.id.rv_screen_shot, "field 'screenShotIv'", RoundImageView.class);
        target.clickView = Utils.findRequiredView(source, R.id.click_view, "field 'clickView'");
        target.dialDrawer = Utils.findRequiredViewAsType(source, R.id.dial_drawer, "field 'dialDrawer'", RelativeLayout.class);
        target.temp = Utils.findRequiredViewAsType(source, R.id.pad_temp, "field 'temp'", LinearLayout.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tvRemind'", TextView.class);
        target.tvForbidReason = Utils.findRequiredViewAsType(source, R.id.tv_forbid_reason, "field 'tvForbidReason'", TextView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.ic_tips, "field 'ivTips'", ImageView.class);
        target.flTips = Utils.findRequiredViewAsType(source, R.id.fl_tips, "field 'flTips'", FrameLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
        target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
        target.tvPadClose = Utils.findRequiredViewAsType(source, R.id.tv_tip_close, "field 'tvPadClose'", TextView.class);
        target.rlPadInvalid = Utils.findRequiredViewAsType(source, R.id.rl_none_use, "field 'rlPadInvalid'", RelativeLayout.class);
        target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
        target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
        target.ivIconPadState = Utils.findRequiredViewAsType(source, R.id.ic_tips_none_use, "field 'ivIconPadState'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Pad2Item target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltPad = null;
        target.ivBgFrame = null;
        target.mPadDetailView = null;
        target.ivCloseExpireNotice = null;
        target.tvExpireNotice = null;
        target.tvNoticeBtn = null;
        target.padNoticeView = null;
        target.tvHintShareScreen = null;
        target.flRenew = null;
        target.fabSetting = null;
        target.iconPadState = null;
        target.tvPadName = null;
        target.tvPadRemainTime = null;
        target.tvPadAuthState = null;
        target.ivTop = null;
        target.time = null;
        target.ivMask = null;
        target.ivScreenMask = null;
        target.tvRenew = null;
        target.screenShotIv = null;
        target.clickView = null;
        target.dialDrawer = null;
        target.temp = null;
        target.tvRemind = null;
        target.tvForbidReason = null;
        target.ivTips = null;
        target.flTips = null;
        target.tvTips = null;
        target.rlTips = null;
        target.tvTipTitle = null;
        target.tvTipContent = null;
        target.tvPadClose = null;
        target.rlPadInvalid = null;
        target.ivRotate = null;
        target.tvFunction = null;
        target.ivIconPadState = null;
    }
}
