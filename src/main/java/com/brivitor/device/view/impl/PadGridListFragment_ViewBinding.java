/*
 * Binds the fragment's seven view fields to views looked up by id in the inflated layout, and
 * nulls them on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * so the layout must contain all seven ids.
 */
package com.brivitor.device.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadGridListFragment_ViewBinding implements Unbinder {
  private PadGridListFragment target;

  @UiThread
  public PadGridListFragment_ViewBinding(PadGridListFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.rvPadList = Utils.findRequiredViewAsType(source, R.id.rv_pad_list, "field 'rvPadList'", RecyclerView.class);
    target.padNoPad = Utils.findRequiredViewAsType(source, R.id.pad_no_pad, "field 'padNoPad'", FrameLayout.class);
    target.tvGetNewPad = Utils.findRequiredViewAsType(source, R.id.tv_get_new_pad, "field 'tvGetNewPad'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'loading'", LinearLayout.class);
    target.llGroupNoPad = Utils.findRequiredViewAsType(source, R.id.ll_group_no_pad, "field 'llGroupNoPad'", LinearLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", FrameLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadGridListFragment target = this.target;
    // Because target is cleared on the first unbind, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null, so a later startLoad, for example, takes
    // the pending path instead of showing the view.
    target.rvPadList = null;
    target.padNoPad = null;
    target.tvGetNewPad = null;
    target.loading = null;
    target.llGroupNoPad = null;
    target.loadLayout = null;
    target.btnRefresh = null;
  }
}
