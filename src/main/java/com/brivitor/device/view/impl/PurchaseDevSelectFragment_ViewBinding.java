/*
 * Sets the fragment's four bound fields to views found by id in the source view;
 * findRequiredViewAsType fails if any view is missing or of the wrong type. unbind clears the
 * fields again.
 */
package com.brivitor.device.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PurchaseDevSelectFragment_ViewBinding implements Unbinder {
  private PurchaseDevSelectFragment target;

  @UiThread
  public PurchaseDevSelectFragment_ViewBinding(PurchaseDevSelectFragment target, View source) {
    this.target = target;

    target.mLlPadRenewSelect = Utils.findRequiredViewAsType(source, R.id.ll_pad_renew_select, "field 'mLlPadRenewSelect'", LinearLayout.class);
    target.mTvSelectedTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_tip, "field 'mTvSelectedTip'", TextView.class);
    target.mTvSelectedMaxTip = Utils.findRequiredViewAsType(source, R.id.tv_selected_max_tip, "field 'mTvSelectedMaxTip'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDevSelectFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, setLoadFailure's guard on mLlPadRenewSelect makes it return
    // early.
    target.mLlPadRenewSelect = null;
    target.mTvSelectedTip = null;
    target.mTvSelectedMaxTip = null;
    target.mTvSubmit = null;
  }
}
