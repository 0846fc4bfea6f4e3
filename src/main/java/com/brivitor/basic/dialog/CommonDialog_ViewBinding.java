/*
 * Binds CommonDialog's title, divider, message, button views and layouts from its inflated layout.
 * It routes the cancel and OK views to CommonDialog.onViewClicked through debouncing click
 * listeners. Only those two clickable views are remembered, so unbind can detach their listeners
 * after setting every bound field to null; a second unbind throws.
 */
package com.brivitor.basic.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.basic.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View cancelClick;
  private View okClick;

  @UiThread
  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, so the layout must
    // contain all seven ids with matching widget classes.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.dialog_divider_1, "field 'divider1'", ImageView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelView' and method 'onViewClicked'");
    target.cancelView = Utils.castView(view, R.id.cancel, "field 'cancelView'", TextView.class);
    cancelClick = view;
    // Cancel and OK share one handler, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cancelActionLayout = Utils.findRequiredViewAsType(source, R.id.cancel_action_layout, "field 'cancelActionLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'okView' and method 'onViewClicked'");
    target.okView = Utils.castView(view, R.id.ok, "field 'okView'", TextView.class);
    okClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogButtonLayout = Utils.findRequiredViewAsType(source, R.id.dialog_button_layout, "field 'dialogButtonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail on the check above instead of clearing the
    // fields a second time.
    this.target = null;

    target.titleContent = null;
    target.divider1 = null;
    target.msgContent = null;
    target.cancelView = null;
    target.cancelActionLayout = null;
    target.okView = null;
    target.dialogButtonLayout = null;

    cancelClick.setOnClickListener(null);
    cancelClick = null;
    okClick.setOnClickListener(null);
    okClick = null;
  }
}
