/*
 * Fills PadGroupItem's group name field from the item layout and clears it on unbind. The lookup
 * throws if the id is missing or the view is not a TextView, and a second unbind throws as well.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadGroupItem_ViewBinding implements Unbinder {
  private PadGroupItem target;

  @UiThread
  public PadGroupItem_ViewBinding(PadGroupItem target, View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadGroupItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
  }
}
