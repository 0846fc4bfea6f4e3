/*
 * Binds PadListPageItem's rvList to the rv_list view inside source, and throws if that view is
 * missing or of another type. unbind nulls the field, which the posted divider task checks, and
 * drops the target. A second unbind throws IllegalStateException.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.bizlibrary.widget.NoTouchRecyclerView;
import com.brivitor.device.R;

public class PadListPageItem_ViewBinding implements Unbinder {
  private PadListPageItem target;

  @UiThread
  public PadListPageItem_ViewBinding(PadListPageItem target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NoTouchRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadListPageItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
