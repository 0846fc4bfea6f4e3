/*
 * Fills PadGroupPageItem's rvList with the view whose id is rv_list; the lookup throws if that
 * view is missing or is not a NoTouchRecyclerView. unbind sets the field to null, and a second
 * unbind throws IllegalStateException.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.bizlibrary.widget.NoTouchRecyclerView;
import com.brivitor.device.R;

public class PadGroupPageItem_ViewBinding implements Unbinder {
  private PadGroupPageItem target;

  @UiThread
  public PadGroupPageItem_ViewBinding(PadGroupPageItem target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NoTouchRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadGroupPageItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
