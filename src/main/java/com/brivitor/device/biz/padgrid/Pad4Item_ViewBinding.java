package com.brivitor.device.biz.padgrid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.brivitor.libcommon.uiutil.widget.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

/**
 * 用于界面绑定初始化，慎重修改
 */
public class Pad4Item_ViewBinding implements Unbinder {
    private Pad4Item target;

    @UiThread
    public Pad4Item_ViewBinding(Pad4Item target, View source) {
        this.target = target;

        target.clickView = Utils.findRequiredView(source, R.id.click_view, "field 'clickView'");
        target.ivBgFrame = Utils.findRequiredViewAsType(source, R.id.iv_bg_frame, "field 'ivBgFrame'", ImageView.class);
        target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", ImageView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
        target.flTips = Utils.findRequiredViewAsType(source, R.id.fl_tips, "field 'flTips'", FrameLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.screenShotIv = Utils.findRequiredViewAsType(source, R.id.screen_shot_iv, "field 'screenShotIv'", RoundImageView.class);
        target.ivScreenMask = Utils.findRequiredViewAsType(source, R.id.iv_screen_mask, "field 'ivScreenMask'", ImageView.class);
        target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
        target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
        target.ivPadStatus = Utils.findRequiredViewAsType(source, R.id.iv_pad_state, "field 'ivPadStatus'", RoundImageView.class);
        target.dialDrawer = Utils.findRequiredViewAsType(source, R.id.dial_drawer, "field 'dialDrawer'", RelativeLayout.class);
        target.ivIconPadState = Utils.findRequiredViewAsType(source, R.id.iv_icon_pad_state, "field 'ivIconPadState'", ImageView.class);
        target.rlPadInvalid = Utils.findRequiredViewAsType(source, R.id.pad_invalid, "field 'rlPadInvalid'", RelativeLayout.class);
        target.tvPadClose = Utils.findRequiredViewAsType(source, R.id.tv_pad_close, "field 'tvPadClose'", TextView.class);
        target.rltPad = Utils.findRequiredViewAsType(source, R.id.rlt_pad, "field 'rltPad'", CardView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Pad4Item target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clickView = null;
        target.ivBgFrame = null;
        target.ivMask = null;
        target.ivTips = null;
        target.ivRotate = null;
        target.flTips = null;
        target.tvTips = null;
        target.screenShotIv = null;
        target.ivScreenMask = null;
        target.tvFunction = null;
        target.tvPadName = null;
        target.ivPadStatus = null;
        target.dialDrawer = null;
        target.ivIconPadState = null;
        target.rlPadInvalid = null;
        target.tvPadClose = null;
        target.rltPad = null;
        target.rlTips = null;
        target.tvTipTitle = null;
    }
}
