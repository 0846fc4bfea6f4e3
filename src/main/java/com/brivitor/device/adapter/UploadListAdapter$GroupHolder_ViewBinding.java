/*
 * Binds UploadListAdapter.GroupHolder's title bar, checkbox, title text, unread tag and arrow to
 * the group header's views, and clears them on unbind. Each lookup throws if its id is missing or
 * holds another view type, and unbind throws if called twice.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class UploadListAdapter$GroupHolder_ViewBinding implements Unbinder {
  private UploadListAdapter.GroupHolder target;

  @UiThread
  public UploadListAdapter$GroupHolder_ViewBinding(UploadListAdapter.GroupHolder target,
      View source) {
    this.target = target;

    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // checkBox is bound from cb_editor, the same id the item rows use for their edit checkbox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'checkBox'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.upload_group_text, "field 'title'", TextView.class);
    target.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.upload_group_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadListAdapter.GroupHolder target = this.target;
    // A repeated unbind throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.checkBox = null;
    target.title = null;
    target.ivUnReadTag = null;
    target.arrow = null;
  }
}
