/*
 * Assigns PadStatusPageItem's rvList from the rv_list view inside source, and throws if that view
 * is absent or is not a NoTouchRecyclerView. unbind nulls the field, which the posted divider task
 * checks. A second unbind throws IllegalStateException.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.bizlibrary.widget.NoTouchRecyclerView;
import com.brivitor.device.R;

public class PadStatusPageItem_ViewBinding implements Unbinder {
  private PadStatusPageItem target;

  @UiThread
  public PadStatusPageItem_ViewBinding(PadStatusPageItem target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NoTouchRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadStatusPageItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
