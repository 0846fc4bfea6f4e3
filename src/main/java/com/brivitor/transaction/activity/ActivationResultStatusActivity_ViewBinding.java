/*
 * Connects ActivationResultStatusActivity to its layout. It fills the activity's nine view fields
 * from a source view and sends clicks on the detail row and the submit button to onViewClicked
 * through debounced listeners. Each clickable view is found once with findRequiredView, cast into
 * its typed field, and also kept in a private field, so unbind can detach its listener after the
 * activity's fields are cleared. unbind nulls every field the constructor set and clears target,
 * so a second call throws IllegalStateException.
 */
package com.brivitor.transaction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.transaction.R;

public class ActivationResultStatusActivity_ViewBinding implements Unbinder {
  private ActivationResultStatusActivity target;

  /**
   * Kept so unbind can clear the detail row's listener.
   */
  private View checkDetailView;

  /**
   * Kept so unbind can clear the submit button's listener.
   */
  private View submitView;

  @UiThread
  public ActivationResultStatusActivity_ViewBinding(final ActivationResultStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'ivTopImg'", ImageView.class);
    target.tvActivationStatus = Utils.findRequiredViewAsType(source, R.id.tv_activation_status, "field 'tvActivationStatus'", TextView.class);
    target.tvActivationStatusFail = Utils.findRequiredViewAsType(source, R.id.tv_activation_status_fail, "field 'tvActivationStatusFail'", TextView.class);
    target.tvSuccessPadNum = Utils.findRequiredViewAsType(source, R.id.tv_success_pad_num, "field 'tvSuccessPadNum'", TextView.class);
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.iv_detail_status, "field 'ivDetailStatus'", ImageView.class);
    // This view is both a field and a click target, so it is found untyped first and then cast
    // into rlCheckDetail.
    view = Utils.findRequiredView(source, R.id.rl_check_detail, "field 'rlCheckDetail' and method 'onViewClicked'");
    target.rlCheckDetail = Utils.castView(view, R.id.rl_check_detail, "field 'rlCheckDetail'", RelativeLayout.class);
    checkDetailView = view;
    // A debounced listener that forwards the tapped view, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvActivationResultList = Utils.findRequiredViewAsType(source, R.id.rcv_activation_result_list, "field 'rcvActivationResultList'", RecyclerView.class);
    target.llActivationResultStatus = Utils.findRequiredViewAsType(source, R.id.ll_activation_result_status, "field 'llActivationResultStatus'", RelativeLayout.class);
    // The same find-then-cast pattern as the detail row, this time for the submit button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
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
    ActivationResultStatusActivity target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields set in the constructor are released here.
    target.ivTopImg = null;
    target.tvActivationStatus = null;
    target.tvActivationStatusFail = null;
    target.tvSuccessPadNum = null;
    target.ivDetailStatus = null;
    target.rlCheckDetail = null;
    target.rcvActivationResultList = null;
    target.llActivationResultStatus = null;
    target.btnSubmit = null;

    // The listeners are detached from the held views, because the activity fields above are
    // already null.
    checkDetailView.setOnClickListener(null);
    checkDetailView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
