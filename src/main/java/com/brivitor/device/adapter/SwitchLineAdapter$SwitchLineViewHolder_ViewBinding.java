/*
 * Connects the line-info text and check icon of a SwitchLineAdapter view holder to their views in
 * a row, and disconnects them. Lookup by id throws, naming the field, when a view is absent or of
 * another type. unbind clears both fields and the target, so it works only once per binding.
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

public class SwitchLineAdapter$SwitchLineViewHolder_ViewBinding implements Unbinder {
  private SwitchLineAdapter.SwitchLineViewHolder target;

  @UiThread
  public SwitchLineAdapter$SwitchLineViewHolder_ViewBinding(SwitchLineAdapter.SwitchLineViewHolder target,
      View source) {
    this.target = target;

    target.lineInfo = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'lineInfo'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchLineAdapter.SwitchLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineInfo = null;
    target.check = null;
  }
}
