/*
 * Attaches the five views of a SelectPadAdapter group row to the matching GroupBeanHolder fields,
 * and later detaches them. The constructor finds each view by id under the row's root and casts
 * it. It throws an error naming the field when a view is missing or of another type. unbind then
 * nulls those fields and drops the target, so each binding can be undone only once.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class SelectPadAdapter$GroupBeanHolder_ViewBinding implements Unbinder {
  private SelectPadAdapter.GroupBeanHolder target;

  @UiThread
  public SelectPadAdapter$GroupBeanHolder_ViewBinding(SelectPadAdapter.GroupBeanHolder target,
      View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPadAdapter.GroupBeanHolder target = this.target;
    // A second unbind finds the target already null and throws instead of quietly doing nothing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvCount = null;
    target.cbSelect = null;
    target.flSelect = null;
    target.llGroup = null;
  }
}
