/*
 * Connects PersonalInfoFragment to its inflated layout. The constructor looks up each required
 * view, stores ten of them in the fragment's fields and routes clicks from seven of them to
 * onViewClicked. Those seven views are also kept here, so unbind can detach their listeners before
 * it clears the fragment's fields. unbind may run only once after the constructor.
 */
package com.brivitor.user.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.user.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already released.
   */
  private PersonalInfoFragment target;

  /**
   * Click sources, held only so unbind can remove their listeners.
   */
  private View iconPortraitView;
  private View userNickNameView;
  private View userPersonalDataView;
  private View userEmailView;
  private View changePasswordView;
  private View userManageView;
  private View userPhoneView;

  @UiThread
  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, and
    // castView throws when the view has another type; the description string only feeds those
    // messages.
    view = Utils.findRequiredView(source, R.id.icon_portrait, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.icon_portrait, "field 'mImageView'", SimpleDraweeView.class);
    iconPortraitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, then passes the view to onViewClicked, which picks its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nick_name and user_email_num are display-only, so they get a field but no listener.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_nick_name, "field 'userNickNameItem' and method 'onViewClicked'");
    target.userNickNameItem = Utils.castView(view, R.id.user_nick_name, "field 'userNickNameItem'", LinearLayout.class);
    userNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_personal_data, "field 'userPersonalDataItem' and method 'onViewClicked'");
    target.userPersonalDataItem = Utils.castView(view, R.id.user_personal_data, "field 'userPersonalDataItem'", LinearLayout.class);
    userPersonalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.user_email_num, "field 'mUserEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_email, "field 'userEmailItem' and method 'onViewClicked'");
    target.userEmailItem = Utils.castView(view, R.id.user_email, "field 'userEmailItem'", LinearLayout.class);
    userEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'userChangePwItem' and method 'onViewClicked'");
    target.userChangePwItem = Utils.castView(view, R.id.change_password, "field 'userChangePwItem'", LinearLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_manage, "field 'userAccoutNameItem' and method 'onViewClicked'");
    target.userAccoutNameItem = Utils.castView(view, R.id.user_manage, "field 'userAccoutNameItem'", LinearLayout.class);
    userManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // user_phone is clickable but has no field in the fragment, so only its listener and the
    // reference kept for unbind are set up.
    view = Utils.findRequiredView(source, R.id.user_phone, "method 'onViewClicked'");
    userPhoneView = view;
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
    PersonalInfoFragment target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views; its setters check mImageView and mProgressBar for
    // null because of it.
    target.mImageView = null;
    target.mNickName = null;
    target.userNickNameItem = null;
    target.userPersonalDataItem = null;
    target.mUserEmail = null;
    target.userEmailItem = null;
    target.userChangePwItem = null;
    target.userAccoutNameItem = null;
    target.mProgressBar = null;
    target.tvPhone = null;

    // Removing each listener breaks the link from that view back to the fragment.
    iconPortraitView.setOnClickListener(null);
    iconPortraitView = null;
    userNickNameView.setOnClickListener(null);
    userNickNameView = null;
    userPersonalDataView.setOnClickListener(null);
    userPersonalDataView = null;
    userEmailView.setOnClickListener(null);
    userEmailView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    userManageView.setOnClickListener(null);
    userManageView = null;
    userPhoneView.setOnClickListener(null);
    userPhoneView = null;
  }
}
