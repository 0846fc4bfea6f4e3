/*
 * Connects ActivationManageActivity to its layout. It finds the list, page and empty-state views
 * inside a source view, stores them in the activity's fields, and attaches a debounced click
 * listener on the delete-all button that forwards to onViewClicked. unbind reverses this: it nulls
 * the three fields and detaches the listener. Calling unbind a second time throws, because target
 * is already null.
 */
package com.brivitor.transaction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.transaction.R;

public class ActivationManageActivity_ViewBinding implements Unbinder {
  private ActivationManageActivity target;

  /**
   * Kept so unbind can remove the click listener after target has been released.
   */
  private View deleteAllView;

  @UiThread
  public ActivationManageActivity_ViewBinding(final ActivationManageActivity target, View source) {
    this.target = target;

    View view;
    target.rcvActivationList = Utils.findRequiredViewAsType(source, R.id.rcv_activation_list, "field 'rcvActivationList'", RecyclerView.class);
    target.llActivationPage = Utils.findRequiredViewAsType(source, R.id.ll_activation_page, "field 'llActivationPage'", LinearLayout.class);
    target.llActivationDataEmpty = Utils.findRequiredViewAsType(source, R.id.ll_activation_data_empty, "field 'llActivationDataEmpty'", LinearLayout.class);
    // The button needs no field of its own; it is only found so its click can be routed.
    view = Utils.findRequiredView(source, R.id.btn_delete_all, "method 'onViewClicked'");
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationManageActivity target = this.target;
    // Guards against a second unbind, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvActivationList = null;
    target.llActivationPage = null;
    target.llActivationDataEmpty = null;

    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
  }
}
