/*
 * Connects the dialog's flContent field to the fl_content view under the given root, using Butter
 * Knife's required-view lookup, which fails if the view is absent or of the wrong type. unbind
 * clears the field; a second call throws IllegalStateException because the target is already null.
 */
package com.brivitor.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class FloatMenuHorizontalDialog_ViewBinding implements Unbinder {
  private FloatMenuHorizontalDialog target;

  @UiThread
  public FloatMenuHorizontalDialog_ViewBinding(FloatMenuHorizontalDialog target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field \'flContent\'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatMenuHorizontalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
  }
}
