/*
 * Looks up each of PadListDialog's seven view fields by id in the given root view and assigns
 * them. unbind clears those fields again and can run only once per binding.
 */
package com.brivitor.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadListDialog_ViewBinding implements Unbinder {
  private PadListDialog target;

  /**
   * Each description string names the field in the error raised when the view with that id is
   * missing from the source layout.
   */
  @UiThread
  public PadListDialog_ViewBinding(PadListDialog target, View source) {
    this.target = target;

    target.llGroup = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup'");
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tbPage = Utils.findRequiredViewAsType(source, R.id.tb_page, "field 'tbPage'", TabLayout.class);
    target.vpPadList = Utils.findRequiredViewAsType(source, R.id.vp_pad_list, "field 'vpPadList'", ViewPager.class);
    target.rlPadList = Utils.findRequiredView(source, R.id.rl_pad_list, "field 'rlPadList'");
    target.rlGroupList = Utils.findRequiredView(source, R.id.rl_group_list, "field 'rlGroupList'");
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  /**
   * target is cleared first, so a second unbind call throws instead of clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PadListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGroup = null;
    target.tvGroupName = null;
    target.tbPage = null;
    target.vpPadList = null;
    target.rlPadList = null;
    target.rlGroupList = null;
    target.pbLoading = null;
  }
}
