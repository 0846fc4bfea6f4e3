/*
 * Looks up by id the five views that PadMoveGroupItem needs inside source and stores them in its
 * fields. findRequiredViewAsType throws if an id is absent or its view is of another class. unbind
 * nulls all five fields and drops the target. Because target is then null, a second unbind throws
 * IllegalStateException, so unbind must be called once per binding.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadMoveGroupItem_ViewBinding implements Unbinder {
  private PadMoveGroupItem target;

  @UiThread
  public PadMoveGroupItem_ViewBinding(PadMoveGroupItem target, View source) {
    this.target = target;

    // The string argument is the field description used in the error message when the lookup
    // fails.
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mTvGroupPadNum = Utils.findRequiredViewAsType(source, R.id.tv_group_pad_num, "field 'mTvGroupPadNum'", TextView.class);
    target.mTvMoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_more_group, "field 'mTvMoreGroup'", TextView.class);
    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadMoveGroupItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupName = null;
    target.mTvGroupPadNum = null;
    target.mTvMoreGroup = null;
    target.mRlGroup = null;
    target.mCbSelect = null;
  }
}
