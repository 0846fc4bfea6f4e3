/*
 * Connects ActivationResultItem's four view fields to the views of a result row, and clears them
 * in unbind.
 */
package com.brivitor.transaction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.transaction.R;

public class ActivationResultItem_ViewBinding implements Unbinder {
  private ActivationResultItem target;

  @UiThread
  public ActivationResultItem_ViewBinding(ActivationResultItem target, View source) {
    // Every lookup is required: a missing id or a view of the wrong type throws
    // IllegalStateException naming the field, so the row layout must contain all four ids.
    this.target = target;

    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvActivationCode = Utils.findRequiredViewAsType(source, R.id.tv_activation_code, "field 'tvActivationCode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationResultItem target = this.target;
    // Throws on a second call because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, bindResult would throw NullPointerException until the item is bound again.
    target.tvPadName = null;
    target.tvActivationCode = null;
    target.tvStatus = null;
    target.mLlRootView = null;
  }
}
