/*
 * Connects SwitchLineDialog's recyclerView field to the rv_switch_line view and routes taps on the
 * cancel and ok views to the dialog's onViewClicked. Cancel and ok get listeners but no fields of
 * their own; they are kept here only so unbind can detach them. unbind nulls recyclerView, removes
 * both listeners and throws if called a second time.
 */
package com.brivitor.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class SwitchLineDialog_ViewBinding implements Unbinder {
  private SwitchLineDialog target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public SwitchLineDialog_ViewBinding(final SwitchLineDialog target, View source) {
    this.target = target;

    View view;
    // Fails when rv_switch_line is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_switch_line, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchLineDialog target = this.target;
    // The cleared target marks the binding as spent, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
