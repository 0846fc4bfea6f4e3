/*
 * Finds the restore-password screen's views inside a source view, assigns them to the activity's
 * fields, and sends clicks on eight of them (email type, phone type, countdown text, the two
 * delete icons, the password visibility icon, next and confirm) to the activity's single
 * onViewClicked method, which tells them apart by the clicked view. The constructor does every
 * lookup at once, so the activity's fields are usable as soon as it returns. unbind undoes both
 * the field assignments and the listeners and can run only once per instance.
 */
package com.brivitor.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.bizlibrary.widget.VerificationCodeInputView;
import com.brivitor.user.R;

/**
 * Keeps its own reference to each clickable view because unbind nulls the activity's fields first
 * and still has to detach the listeners afterwards.
 */
public class RestorePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private RestorePasswordActivity target;

  /**
   * Like the seven view fields below, kept only so unbind can detach its listener.
   */
  private View emailTypeView;

  private View phoneTypeView;

  private View countDownView;

  private View deleteNameView;

  private View deletePsdView;

  private View passwordVisibleView;

  private View nextView;

  private View confirmView;

  /**
   * Every lookup throws when its id is absent from source, so a layout lacking any of these ids
   * fails here instead of at first use; the quoted strings only label that failure message.
   */
  @UiThread
  public RestorePasswordActivity_ViewBinding(RestorePasswordActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up as a plain View, cast into the typed activity
    // field, stored in its binding field, then given a listener.
    View view;
    target.mSelectTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_type, "field 'mSelectTypeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_email_type, "field 'mEmailType' and method 'onViewClicked'");
    target.mEmailType = Utils.castView(view, R.id.rl_email_type, "field 'mEmailType'", RelativeLayout.class);
    emailTypeView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap runs onViewClicked once. It captures the constructor's target rather than
    // the field, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_type, "field 'mPhoneType' and method 'onViewClicked'");
    target.mPhoneType = Utils.castView(view, R.id.rl_phone_type, "field 'mPhoneType'", RelativeLayout.class);
    phoneTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUsernameScript = Utils.findRequiredViewAsType(source, R.id.tv_username_script, "field 'mUsernameScript'", TextView.class);
    target.mUsernameText = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameText'", AutoCompleteTextView.class);
    // The countdown text is clickable, so it takes the same field-plus-listener path as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mAdTime' and method 'onViewClicked'");
    target.mAdTime = Utils.castView(view, R.id.tv_count_down, "field 'mAdTime'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_name, "field 'mDeleteName' and method 'onViewClicked'");
    target.mDeleteName = Utils.castView(view, R.id.delete_name, "field 'mDeleteName'", ImageView.class);
    deleteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no binding field.
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordText'", AutoCompleteTextView.class);
    target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vcivCode, "field 'mVcivCode'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.delete_psd, "field 'mDeletePsd' and method 'onViewClicked'");
    target.mDeletePsd = Utils.castView(view, R.id.delete_psd, "field 'mDeletePsd'", ImageView.class);
    deletePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_is_visible, "field 'mPasswordVisible' and method 'onViewClicked'");
    target.mPasswordVisible = Utils.castView(view, R.id.password_is_visible, "field 'mPasswordVisible'", ImageView.class);
    passwordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSmsPrompt = Utils.findRequiredViewAsType(source, R.id.tv_sms_prompt, "field 'mSmsPrompt'", TextView.class);
    target.mPasswordBar = Utils.findRequiredViewAsType(source, R.id.password_bar, "field 'mPasswordBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNxtButton' and method 'onViewClicked'");
    target.mNxtButton = Utils.castView(view, R.id.next, "field 'mNxtButton'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
    target.mUserAccountLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_account, "field 'mUserAccountLayout'", LinearLayout.class);
    target.mLayoutVerfication = Utils.findRequiredViewAsType(source, R.id.ll_verfication, "field 'mLayoutVerfication'", LinearLayout.class);
    target.mLayoutAll = Utils.findRequiredViewAsType(source, R.id.fragment_login, "field 'mLayoutAll'", RelativeLayout.class);
  }

  /**
   * Undoes the constructor so the views and the activity stop referencing each other: activity
   * fields first, then each stored view's listener and field.
   */
  @Override
  @CallSuper
  public void unbind() {
    RestorePasswordActivity target = this.target;
    // A second call finds the target already cleared and throws, so each binding is unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectTypeLayout = null;
    target.mEmailType = null;
    target.mPhoneType = null;
    target.mUsernameScript = null;
    target.mUsernameText = null;
    target.mAdTime = null;
    target.mDeleteName = null;
    target.mPasswordText = null;
    target.mVcivCode = null;
    target.mDeletePsd = null;
    target.mPasswordVisible = null;
    target.mSmsPrompt = null;
    target.mPasswordBar = null;
    target.mNxtButton = null;
    target.mBtnConfirm = null;
    target.mLayoutContent = null;
    target.mUserAccountLayout = null;
    target.mLayoutVerfication = null;
    target.mLayoutAll = null;

    // Removing the listener drops the activity reference it captured; nulling the field then
    // leaves this binding holding no views.
    emailTypeView.setOnClickListener(null);
    emailTypeView = null;
    phoneTypeView.setOnClickListener(null);
    phoneTypeView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    deleteNameView.setOnClickListener(null);
    deleteNameView = null;
    deletePsdView.setOnClickListener(null);
    deletePsdView = null;
    passwordVisibleView.setOnClickListener(null);
    passwordVisibleView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
