/*
 * Attaches the six views of a SelectPadAdapter pad row to the matching PadHolder fields, and
 * detaches them again. The constructor looks up each view by id under the row's root and casts it.
 * It throws an error naming the field when the view is missing or of the wrong type. unbind nulls
 * every field and the stored target, so calling it twice throws.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class SelectPadAdapter$PadHolder_ViewBinding implements Unbinder {
  private SelectPadAdapter.PadHolder target;

  @UiThread
  public SelectPadAdapter$PadHolder_ViewBinding(SelectPadAdapter.PadHolder target, View source) {
    this.target = target;

    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPadAdapter.PadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes any later unbind call fail fast.
    this.target = null;

    target.tvPadName = null;
    target.tvTime = null;
    target.cbSelect = null;
    target.ivVip = null;
    target.flSelect = null;
    target.ivDivider = null;
  }
}
