/*
 * Connects the fragment to its layout. The constructor finds each of the twelve views in the
 * source view, assigns it to the matching fragment field, and keeps its own reference to it. It
 * also attaches a debouncing click listener that forwards every tap to onViewClicked. unbind
 * reverses this by clearing the fragment fields, detaching the listeners and dropping the fragment
 * reference. It must be called once, after the constructor.
 */
package com.brivitor.user.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.user.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private MyInfoFragment target;

  /**
   * Each view is held here separately from the fragment's fields, so unbind can still remove its
   * listener after those fields have been nulled.
   */
  private View sdvUserIconView;
  private View btnUserIconView;
  private View tvUsernameView;
  private View tvUserIdView;
  private View rlAddPadView;
  private View rlMessageView;
  private View rlSettingView;
  private View rlNetCheckView;
  private View rlCustomServiceView;
  private View rlHelpView;
  private View aboutView;
  private View rlOutLoginView;

  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is missing from the layout, using this
    // description in the message, so layout and fields must stay in step.
    view = Utils.findRequiredView(source, R.id.sdv_user_icon, "field 'sdvUserIcon' and method 'onViewClicked'");
    // castView checks that the found view is a SimpleDraweeView and fails with the field
    // description if it is not.
    target.sdvUserIcon = Utils.castView(view, R.id.sdv_user_icon, "field 'sdvUserIcon'", SimpleDraweeView.class);
    sdvUserIconView = view;
    // The debouncing listener ignores a tap that arrives before it has re-enabled itself after the
    // previous one; each tap is then passed as the clicked view, whose id onViewClicked switches
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_icon, "field 'btnUserIcon' and method 'onViewClicked'");
    // btnUserIcon is declared as a plain View, so no cast is needed.
    target.btnUserIcon = view;
    btnUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
    target.tvUsername = Utils.castView(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
    tvUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId' and method 'onViewClicked'");
    target.tvUserId = Utils.castView(view, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    tvUserIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_pad, "field 'rlAddPad' and method 'onViewClicked'");
    target.rlAddPad = Utils.castView(view, R.id.rl_add_pad, "field 'rlAddPad'", RelativeLayout.class);
    rlAddPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_net_check, "field 'rlNetCheck' and method 'onViewClicked'");
    target.rlNetCheck = Utils.castView(view, R.id.rl_net_check, "field 'rlNetCheck'", RelativeLayout.class);
    rlNetCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_custom_service, "field 'rlCustomService' and method 'onViewClicked'");
    target.rlCustomService = Utils.castView(view, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
    rlCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment field is named about while the id is rl_about; the description string uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.rl_about, "field 'about'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_out_login, "field 'rlOutLogin' and method 'onViewClicked'");
    target.rlOutLogin = Utils.castView(view, R.id.rl_out_login, "field 'rlOutLogin'", RelativeLayout.class);
    rlOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    // Calling unbind twice fails here instead of dereferencing the views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, so this binding no longer holds the fragment.
    this.target = null;

    // The fragment's view fields are nulled, so its code must tolerate null views after unbind, as
    // onResume does for rlCustomService.
    target.sdvUserIcon = null;
    target.btnUserIcon = null;
    target.tvUsername = null;
    target.tvUserId = null;
    target.rlAddPad = null;
    target.rlMessage = null;
    target.rlSetting = null;
    target.rlNetCheck = null;
    target.rlCustomService = null;
    target.rlHelp = null;
    target.about = null;
    target.rlOutLogin = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the fragment, so the views no longer keep the fragment reachable.
    sdvUserIconView.setOnClickListener(null);
    sdvUserIconView = null;
    btnUserIconView.setOnClickListener(null);
    btnUserIconView = null;
    tvUsernameView.setOnClickListener(null);
    tvUsernameView = null;
    tvUserIdView.setOnClickListener(null);
    tvUserIdView = null;
    rlAddPadView.setOnClickListener(null);
    rlAddPadView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlNetCheckView.setOnClickListener(null);
    rlNetCheckView = null;
    rlCustomServiceView.setOnClickListener(null);
    rlCustomServiceView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    rlOutLoginView.setOnClickListener(null);
    rlOutLoginView = null;
  }
}
