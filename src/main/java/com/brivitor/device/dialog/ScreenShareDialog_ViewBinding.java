/*
 * Connects ScreenShareDialog's single field, tvCloseScreenShare, to its view and routes taps on
 * three views (the stop text, the close icon and the share text) to the dialog's onViewClicked.
 * The close icon and share text are only looked up to attach listeners and are kept in local
 * fields, so unbind can detach them later. unbind clears the one dialog field and all three
 * listeners, and throws if the binding was already cleared.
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

public class ScreenShareDialog_ViewBinding implements Unbinder {
  private ScreenShareDialog target;

  private View viewIconClose;

  private View viewScreenShare;

  private View viewCloseScreenShare;

  @UiThread
  public ScreenShareDialog_ViewBinding(final ScreenShareDialog target, View source) {
    this.target = target;

    View view;
    // This view is both assigned to the dialog field and given a click listener, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_close_screen_share, "field 'tvCloseScreenShare' and method 'onViewClicked'");
    target.tvCloseScreenShare = Utils.castView(view, R.id.tv_close_screen_share, "field 'tvCloseScreenShare'", TextView.class);
    viewCloseScreenShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here; the quoted text names just the method for the failure
    // message when the id is missing.
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'onViewClicked'");
    viewIconClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen_share, "method 'onViewClicked'");
    viewScreenShare = view;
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
    ScreenShareDialog target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCloseScreenShare = null;

    // Detaching each listener releases the anonymous listeners, which hold the dialog.
    viewCloseScreenShare.setOnClickListener(null);
    viewCloseScreenShare = null;
    viewIconClose.setOnClickListener(null);
    viewIconClose = null;
    viewScreenShare.setOnClickListener(null);
    viewScreenShare = null;
  }
}
