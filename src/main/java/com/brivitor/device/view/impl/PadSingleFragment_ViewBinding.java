/*
 * Looks up the views of a PadSingleFragment's layout by resource id, stores them in the fragment's
 * fields, and routes clicks on up to four views to the fragment's single onViewClicked handler.
 * The constructor does all lookups from the given root view. Required lookups through Utils fail
 * on a missing or mistyped view, while optional and plain findViewById lookups can leave a field
 * null. The clickable views are also kept in this object's fields so unbind can detach their
 * listeners. unbind nulls every bound field and throws if called a second time.
 */
package com.brivitor.device.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;
import com.brivitor.libcommon.uiutil.widget.RoundImageView;

public class PadSingleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private PadSingleFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; this one is always set once
   * the constructor returns, because its view is a required lookup.
   */
  private View tvNoticeBtnView;

  /**
   * Stays null when the layout has no view for its id, like loginView and closeExpireNoticeView;
   * unbind checks for that.
   */
  private View registerView;

  private View loginView;

  private View closeExpireNoticeView;

  @UiThread
  public PadSingleFragment_ViewBinding(final PadSingleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mImgTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mImgTips'", ImageView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.flTips = Utils.findRequiredViewAsType(source, R.id.fl_tips, "field 'flTips'", FrameLayout.class);
    target.mScreenShotIv = Utils.findRequiredViewAsType(source, R.id.screen_shot_iv, "field 'mScreenShotIv'", RoundImageView.class);
    // Plain findViewById, so mClickView becomes null rather than an error when the layout lacks
    // this id; mLine1 below works the same way.
    target.mClickView = source.findViewById(R.id.click_view);
    target.mTvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'mTvFunction'", Button.class);
    target.tvForbidReason = Utils.findRequiredViewAsType(source, R.id.tv_forbid_reason, "field 'tvForbidReason'", TextView.class);
    target.mRltPadView = Utils.findRequiredViewAsType(source, R.id.rlt_pad, "field 'mRltPadView'", RelativeLayout.class);
    target.mIvPadState = Utils.findRequiredViewAsType(source, R.id.icon_pad_state, "field 'mIvPadState'", ImageView.class);
    target.mTvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'mTvPadName'", TextView.class);
    target.mIvPadStatus = Utils.findRequiredViewAsType(source, R.id.iv_pad_status, "field 'mIvPadStatus'", ImageView.class);
    target.mTvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_pad_remain_time, "field 'mTvRemainTime'", TextView.class);
    target.mIconPullTip = Utils.findRequiredViewAsType(source, R.id.icon_pull_tip, "field 'mIconPullTip'", ImageView.class);
    target.mTvPadManager = Utils.findRequiredViewAsType(source, R.id.tv_pad_manager, "field 'mTvPadManager'", TextView.class);
    target.mLine1 = source.findViewById(R.id.line1);
    target.mPadDetailView = Utils.findRequiredViewAsType(source, R.id.pad_detail_view, "field 'mPadDetailView'", LinearLayout.class);
    target.rlPadInvalid = Utils.findRequiredViewAsType(source, R.id.pad_invalid, "field 'rlPadInvalid'", RelativeLayout.class);
    target.mIvPadInvalidState = Utils.findRequiredViewAsType(source, R.id.iv_icon_pad_state, "field 'mIvPadInvalidState'", ImageView.class);
    target.mTvPadInvalidTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'mTvPadInvalidTitle'", TextView.class);
    target.mTvPadInvalidDescription = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'mTvPadInvalidDescription'", TextView.class);
    target.mTvCloseButton = Utils.findRequiredViewAsType(source, R.id.tv_pad_close, "field 'mTvCloseButton'", TextView.class);
    // Optional lookups: these fields may end up null, so fragment code that touches them must
    // allow for that.
    target.ivIconBgFrame = Utils.findOptionalViewAsType(source, R.id.iv_bg_frame, "field 'ivIconBgFrame'", ImageView.class);
    target.ivMask = Utils.findOptionalViewAsType(source, R.id.iv_mask, "field 'ivMask'", ImageView.class);
    target.ivRotate = Utils.findOptionalViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
    target.ivScreenMask = Utils.findOptionalViewAsType(source, R.id.iv_screen_mask, "field 'ivScreenMask'", ImageView.class);
    target.mPadNoticeView = Utils.findOptionalViewAsType(source, R.id.pad_notice_view, "field 'mPadNoticeView'", RelativeLayout.class);
    // Found first as a plain View so the same reference can be cast into the typed field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_notice_btn, "field 'tvNoticeBtn'");
    target.tvNoticeBtn = Utils.castView(view, R.id.tv_notice_btn, "field 'tvNoticeBtn'", TextView.class);
    tvNoticeBtnView = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once; the handler tells the views apart by the View
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpireNotice = Utils.findOptionalViewAsType(source, R.id.tv_expire_notice, "field 'tvExpireNotice'", TextView.class);
    // The listener and the stored reference are set only when this view exists, so registerView
    // stays null otherwise.
    view = source.findViewById(R.id.tv_register);
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    if (view != null) {
      registerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    view = source.findViewById(R.id.tv_login);
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    if (view != null) {
      loginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    target.ivAdBg = Utils.findRequiredViewAsType(source, R.id.iv_ad_bg, "field 'ivAdBg'", ImageView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.tvExperienceTime = Utils.findRequiredViewAsType(source, R.id.tv_experience_time, "field 'tvExperienceTime'", TextView.class);
    // No fragment field is bound for this view; it only gets a click listener, kept in
    // closeExpireNoticeView for unbind.
    view = source.findViewById(R.id.iv_close_expire_notice);
    if (view != null) {
      closeExpireNoticeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field cleared before any other work, so a second call
    // fails at the null check instead of running the clearing again.
    PadSingleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to views from this layout.
    target.mImgTips = null;
    target.mTvRemind = null;
    target.mTvTips = null;
    target.flTips = null;
    target.mScreenShotIv = null;
    target.mClickView = null;
    target.mTvFunction = null;
    target.tvForbidReason = null;
    target.mRltPadView = null;
    target.mIvPadState = null;
    target.mTvPadName = null;
    target.mIvPadStatus = null;
    target.mTvRemainTime = null;
    target.mIconPullTip = null;
    target.mTvPadManager = null;
    target.mLine1 = null;
    target.mPadDetailView = null;
    target.rlPadInvalid = null;
    target.mIvPadInvalidState = null;
    target.mTvPadInvalidTitle = null;
    target.mTvPadInvalidDescription = null;
    target.mTvCloseButton = null;
    target.ivIconBgFrame = null;
    target.ivMask = null;
    target.ivRotate = null;
    target.ivScreenMask = null;
    target.mPadNoticeView = null;
    target.tvNoticeBtn = null;
    target.tvExpireNotice = null;
    target.mTvRegister = null;
    target.mTvLogin = null;
    target.ivAdBg = null;
    target.ivClock = null;
    target.tvExperienceTime = null;

    // No null check is needed here because the constructor either set this reference or threw; the
    // other three were set only when found, hence their checks.
    tvNoticeBtnView.setOnClickListener(null);
    tvNoticeBtnView = null;
    if (registerView != null) {
      registerView.setOnClickListener(null);
      registerView = null;
    }
    if (loginView != null) {
      loginView.setOnClickListener(null);
      loginView = null;
    }
    if (closeExpireNoticeView != null) {
      closeExpireNoticeView.setOnClickListener(null);
      closeExpireNoticeView = null;
    }
  }
}
