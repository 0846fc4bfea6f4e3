/*
 * Binds CommonListDialog's RecyclerView field to the rv_dialog_list view, throwing if that view is
 * missing or is not a RecyclerView. unbind sets the field back to null and may be called only
 * once.
 */
package com.brivitor.basic.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.basic.R;

public class CommonListDialog_ViewBinding implements Unbinder {
  private CommonListDialog target;

  @UiThread
  public CommonListDialog_ViewBinding(CommonListDialog target, View source) {
    this.target = target;

    target.rvDialogList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_list, "field 'rvDialogList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialogList = null;
  }
}
