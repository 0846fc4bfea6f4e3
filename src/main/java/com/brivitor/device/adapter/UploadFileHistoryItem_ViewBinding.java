/*
 * Binds UploadFileHistoryItem's annotated fields to views found in an inflated history row, and
 * releases them on unbind. The constructor resolves every id and throws if one is missing or of
 * the wrong type. unbind clears the target reference first and then each field, so it may run only
 * once per binding.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.device.R;

public class UploadFileHistoryItem_ViewBinding implements Unbinder {
  private UploadFileHistoryItem target;

  @UiThread
  public UploadFileHistoryItem_ViewBinding(UploadFileHistoryItem target, View source) {
    this.target = target;

    // The quoted field text appears only in the error raised when a lookup fails.
    target.cbEditor = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'cbEditor'", CheckBox.class);
    target.sdFileIcon = Utils.findRequiredViewAsType(source, R.id.sd_file_icon, "field 'sdFileIcon'", SimpleDraweeView.class);
    target.ivUnreadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnreadTag'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvPadName = Utils.findRequiredViewAsType(source, R.id.tv_pad_name, "field 'tvPadName'", TextView.class);
    target.tvFileDate = Utils.findRequiredViewAsType(source, R.id.tv_file_date, "field 'tvFileDate'", TextView.class);
    target.tvFileStateInfo = Utils.findRequiredViewAsType(source, R.id.tv_file_state_info, "field 'tvFileStateInfo'", TextView.class);
    target.rlItemUploading = Utils.findRequiredViewAsType(source, R.id.rl_item_uploading, "field 'rlItemUploading'", RelativeLayout.class);
    target.flEditor = Utils.findRequiredViewAsType(source, R.id.fl_editor, "field 'flEditor'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadFileHistoryItem target = this.target;
    // A repeated unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbEditor = null;
    target.sdFileIcon = null;
    target.ivUnreadTag = null;
    target.tvFileName = null;
    target.tvPadName = null;
    target.tvFileDate = null;
    target.tvFileStateInfo = null;
    target.rlItemUploading = null;
    target.flEditor = null;
  }
}
