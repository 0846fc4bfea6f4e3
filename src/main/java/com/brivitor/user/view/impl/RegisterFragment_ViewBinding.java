/*
 * Connects RegisterFragment to its inflated layout. The constructor finds twenty-two required
 * views, assigns each to a fragment field and sends clicks from ten of them to the fragment's
 * onViewClicked. Those ten clickable views are also kept in this class, so unbind can remove their
 * listeners. A missing id or a view of the wrong type fails in the constructor. unbind clears
 * every field it set and may run only once.
 */
package com.brivitor.user.view.impl;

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
import com.brivitor.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.brivitor.user.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  private RegisterFragment target;

  /**
   * One entry per clickable view, held only so unbind can detach its listener; the fragment's view
   * fields are cleared separately.
   */
  private View tvLoginView;
  private View deleteNameView;
  private View deletePsdView;
  private View passwordIsVisibleView;
  private View nextView;
  private View registerLoginView;
  private View haveNotReceviceView;
  private View tvUserAgreementView;
  private View tvCountDownView;
  private View changeRegisterTypeView;

  /**
   * Marked for the UI thread because it sets listeners on views.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view takes the same steps: find it (throws if absent), cast it and store it
    // in the fragment field, remember it here, and attach a debouncing listener that hands the
    // view to onViewClicked, where the fragment tells sources apart by id.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The username and password inputs are both AutoCompleteTextView and get no listener here.
    target.mAtUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mAtUserName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_name, "field 'mDeleteName' and method 'onViewClicked'");
    target.mDeleteName = Utils.castView(view, R.id.delete_name, "field 'mDeleteName'", ImageView.class);
    deleteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.delete_psd, "field 'mDeletePsd' and method 'onViewClicked'");
    target.mDeletePsd = Utils.castView(view, R.id.delete_psd, "field 'mDeletePsd'", ImageView.class);
    deletePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_is_visible, "field 'mPasswordIsVisible' and method 'onViewClicked'");
    target.mPasswordIsVisible = Utils.castView(view, R.id.password_is_visible, "field 'mPasswordIsVisible'", ImageView.class);
    passwordIsVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines the lookup and the type check
    // in one call.
    target.mSmsPrompt = Utils.findRequiredViewAsType(source, R.id.tv_sms_prompt, "field 'mSmsPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // register_login and next are both Buttons, and both feed the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.register_login, "field 'mRegisterLogin' and method 'onViewClicked'");
    target.mRegisterLogin = Utils.castView(view, R.id.register_login, "field 'mRegisterLogin'", Button.class);
    registerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_not_recevice, "field 'mHaveNotRecevice' and method 'onViewClicked'");
    target.mHaveNotRecevice = Utils.castView(view, R.id.have_not_recevice, "field 'mHaveNotRecevice'", RelativeLayout.class);
    haveNotReceviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement container is bound as a field only, while tv_user_agreement below gets a click
    // listener.
    target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout containers and the loading views (an AVLoadingIndicatorView and its hint text)
    // are bound as fields only, with no listeners.
    target.mRegisterLayout = Utils.findRequiredViewAsType(source, R.id.register_layout, "field 'mRegisterLayout'", LinearLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutContent'", RelativeLayout.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mLoadTv = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mLoadTv'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mLayoutARegister = Utils.findRequiredViewAsType(source, R.id.fragment_register, "field 'mLayoutARegister'", RelativeLayout.class);
    target.mLayoutVerfication = Utils.findRequiredViewAsType(source, R.id.ll_verfication, "field 'mLayoutVerfication'", LinearLayout.class);
    // The VerificationCodeInputView gets no click listener; tv_count_down, bound next, does.
    target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vcivCode, "field 'mVcivCode'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onViewClicked'");
    target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    tvCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; its reference changeRegisterTypeView is the last listener detached
    // in unbind.
    view = Utils.findRequiredView(source, R.id.tv_change_register_type, "field 'mChangeRegisterTypeTv' and method 'onViewClicked'");
    target.mChangeRegisterTypeTv = Utils.castView(view, R.id.tv_change_register_type, "field 'mChangeRegisterTypeTv'", TextView.class);
    changeRegisterTypeView = view;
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
    RegisterFragment target = this.target;
    // The same single-use rule as the other bindings: calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fields are set to null, so the fragment keeps no references to the views of a
    // destroyed layout.
    target.mTvLogin = null;
    target.mAtUserName = null;
    target.mDeleteName = null;
    target.mPassword = null;
    target.mDeletePsd = null;
    target.mPasswordIsVisible = null;
    target.mSmsPrompt = null;
    target.mNext = null;
    target.mRegisterLogin = null;
    target.mHaveNotRecevice = null;
    target.mLlAgreement = null;
    target.tvUserAgreement = null;
    target.mRegisterLayout = null;
    target.mLayoutContent = null;
    target.mLoadGifView = null;
    target.mLoadTv = null;
    target.mLoadLayout = null;
    target.mLayoutARegister = null;
    target.mLayoutVerfication = null;
    target.mVcivCode = null;
    target.mTvCountDown = null;
    target.mChangeRegisterTypeTv = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the fragment.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    deleteNameView.setOnClickListener(null);
    deleteNameView = null;
    deletePsdView.setOnClickListener(null);
    deletePsdView = null;
    passwordIsVisibleView.setOnClickListener(null);
    passwordIsVisibleView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    registerLoginView.setOnClickListener(null);
    registerLoginView = null;
    haveNotReceviceView.setOnClickListener(null);
    haveNotReceviceView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
    changeRegisterTypeView.setOnClickListener(null);
    changeRegisterTypeView = null;
  }
}
