/*
 * Connects ActivationCodeItem's three view fields to the views inside a row, and clears them again
 * in unbind.
 */
package com.brivitor.transaction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.transaction.R;

public class ActivationCodeItem_ViewBinding implements Unbinder {
  private ActivationCodeItem target;

  @UiThread
  public ActivationCodeItem_ViewBinding(ActivationCodeItem target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.mTvActivationCode = Utils.findRequiredViewAsType(source, R.id.tv_activation_code, "field 'mTvActivationCode'", TextView.class);
    target.mIvDeleteActivation = Utils.findRequiredViewAsType(source, R.id.iv_delete_activation, "field 'mIvDeleteActivation'", ImageView.class);
    target.mIvChangeActivation = Utils.findRequiredViewAsType(source, R.id.iv_change_activation, "field 'mIvChangeActivation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationCodeItem target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, bindActivationCode would throw NullPointerException until the item is bound
    // again.
    target.mTvActivationCode = null;
    target.mIvDeleteActivation = null;
    target.mIvChangeActivation = null;
  }
}
