/*
 * Assigns PadStatusItem's tvName, tvStatus and ivStatus from the views with matching ids inside
 * source, and throws if one is missing or has the wrong type. unbind clears the three fields and
 * the target reference. Calling it twice throws IllegalStateException, because the first call
 * leaves target null.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadStatusItem_ViewBinding implements Unbinder {
  private PadStatusItem target;

  @UiThread
  public PadStatusItem_ViewBinding(PadStatusItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadStatusItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
    target.ivStatus = null;
  }
}
