/*
 * Fills the three view fields of a SelectedPadItem from an inflated item view, and clears them
 * again. Each view is found by id and cast, and a missing or wrongly typed view throws with the
 * field's name in the message. unbind nulls the fields and the target, so a second call throws.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class SelectedPadItem_ViewBinding implements Unbinder {
  private SelectedPadItem target;

  @UiThread
  public SelectedPadItem_ViewBinding(SelectedPadItem target, View source) {
    this.target = target;

    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPadItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVip = null;
    target.tvPadName = null;
    target.tvTime = null;
  }
}
