/*
 * Binds UploadListAdapter.ChildHolder's fields to views in its item view: the child RecyclerView,
 * the empty-state container stored as ivDefaultEmpty, the hint text and image, and the reload
 * text. Lookups throw on a missing id or a wrong view type. unbind releases the fields once and
 * throws on a repeat call.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class UploadListAdapter$ChildHolder_ViewBinding implements Unbinder {
  private UploadListAdapter.ChildHolder target;

  @UiThread
  public UploadListAdapter$ChildHolder_ViewBinding(UploadListAdapter.ChildHolder target,
      View source) {
    this.target = target;

    // After construction every holder field is non-null, or the lookup has already thrown.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_uploading_child, "field 'recyclerView'", RecyclerView.class);
    target.ivDefaultEmpty = Utils.findRequiredViewAsType(source, R.id.rl_load_empty, "field 'ivDefaultEmpty'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_default_hint, "field 'tvHint'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_default_empty, "field 'ivHint'", ImageView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadListAdapter.ChildHolder target = this.target;
    // The target is cleared before the fields, so only the first call does any work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivDefaultEmpty = null;
    target.tvHint = null;
    target.ivHint = null;
    target.tvReload = null;
  }
}
