/*
 * Wires a GroupManageAdapter.PadHolder to the six views of one pad row and clears them again. It
 * is reached through ButterKnife.bind in the holder's constructor each time getChildView inflates
 * a fresh row.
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

public class GroupManageAdapter$PadHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled; unbind sets this to null so a later call can tell that the
   * bindings are gone.
   */
  private GroupManageAdapter.PadHolder target;

  @UiThread
  public GroupManageAdapter$PadHolder_ViewBinding(GroupManageAdapter.PadHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name in the
    // message.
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
    GroupManageAdapter.PadHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPadName = null;
    target.tvTime = null;
    target.cbSelect = null;
    target.ivVip = null;
    target.flSelect = null;
    target.ivDivider = null;
  }
}
