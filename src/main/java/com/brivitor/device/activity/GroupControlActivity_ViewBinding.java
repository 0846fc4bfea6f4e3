/*
 * Butter Knife binding for GroupControlActivity. The constructor finds the rv_list RecyclerView in
 * the given view and stores it in the activity's rvList field. unbind clears that field and the
 * target, and calling unbind a second time throws IllegalStateException.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class GroupControlActivity_ViewBinding implements Unbinder {
  private GroupControlActivity target;

  @UiThread
  public GroupControlActivity_ViewBinding(GroupControlActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
