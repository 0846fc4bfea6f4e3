/*
 * Connects a GroupManageAdapter.GroupBeanHolder to the views of one inflated group row. The
 * constructor looks up seven views by resource id and stores them in the holder's fields, and
 * unbind releases them. ButterKnife.bind(this, view) in the holder's constructor reaches this
 * class by its name, so it runs once for each new row view that getGroupView inflates.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class GroupManageAdapter$GroupBeanHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null after that marks the bindings as cleared.
   */
  private GroupManageAdapter.GroupBeanHolder target;

  @UiThread
  public GroupManageAdapter$GroupBeanHolder_ViewBinding(GroupManageAdapter.GroupBeanHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type, so the row layout must contain all seven views.
    target.mRlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'mRlGroup'", RelativeLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_group_pad_num, "field 'tvCount'", TextView.class);
    target.tvMoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_more_group, "field 'tvMoreGroup'", TextView.class);
    target.rlOptGroup = Utils.findRequiredViewAsType(source, R.id.rl_opt_group, "field 'rlOptGroup'", RelativeLayout.class);
    target.ivDeleteGroup = Utils.findRequiredViewAsType(source, R.id.iv_delete_group, "field 'ivDeleteGroup'", ImageView.class);
    target.ivChangeGroup = Utils.findRequiredViewAsType(source, R.id.iv_change_group, "field 'ivChangeGroup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageAdapter.GroupBeanHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGroup = null;
    target.tvGroupName = null;
    target.tvCount = null;
    target.tvMoreGroup = null;
    target.rlOptGroup = null;
    target.ivDeleteGroup = null;
    target.ivChangeGroup = null;
  }
}
