/*
 * Binds the five annotated view fields of a MyViewHolder to views in its item layout and clears
 * them again. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType. That call fails when a view is missing or has the wrong type.
 * unbind nulls the same fields and works only once per binding.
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

public class PurchaseSelectPadAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PurchaseSelectPadAdapter.MyViewHolder target;

  @UiThread
  public PurchaseSelectPadAdapter$MyViewHolder_ViewBinding(PurchaseSelectPadAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when this id is absent from the source
    // view.
    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseSelectPadAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPadName = null;
    target.tvTime = null;
    target.cbSelect = null;
    target.ivVip = null;
    target.flSelect = null;
  }
}
