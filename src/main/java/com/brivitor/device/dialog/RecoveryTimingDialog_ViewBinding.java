/*
 * Connects RecoveryTimingDialog's title, message, cancel and OK fields to views in the inflated
 * layout, and routes taps on cancel and OK to the dialog's onViewClicked. The constructor does all
 * the lookups; unbind reverses them by nulling the fields and detaching both listeners, and it may
 * run only once per binding.
 */
package com.brivitor.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class RecoveryTimingDialog_ViewBinding implements Unbinder {
  private RecoveryTimingDialog target;

  private View viewOk;

  private View viewCancel;

  @UiThread
  public RecoveryTimingDialog_ViewBinding(RecoveryTimingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not a TextView; the quoted
    // text names the field in that failure message.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
    viewCancel = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked, which has its own
    // ClickUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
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
    RecoveryTimingDialog target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.msgContent = null;
    target.cancelView = null;
    target.okView = null;

    // Removing listeners stops the views from keeping the dialog reachable through the anonymous
    // listeners.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
