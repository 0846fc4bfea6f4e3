/*
 * Connects UploadFileGroupItem's annotated fields to views inside an inflated row and later
 * releases them. The constructor looks up each id in source and stores the typed view on the
 * target, and unbind nulls the same fields. It must run before any bindEntity call, since that
 * method dereferences these fields.
 */
package com.brivitor.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.device.R;

/**
 * Holds the target only between construction and unbind.
 */
public class UploadFileGroupItem_ViewBinding implements Unbinder {
  private UploadFileGroupItem target;

  @UiThread
  public UploadFileGroupItem_ViewBinding(UploadFileGroupItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class;
    // the quoted field text names the field in that error.
    target.cbEditor = Utils.findRequiredViewAsType(source, R.id.cb_editor, "field 'cbEditor'", CheckBox.class);
    target.pbUploading = Utils.findRequiredViewAsType(source, R.id.pb_uploading, "field 'pbUploading'", ProgressBar.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", SimpleDraweeView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileTotalSize = Utils.findRequiredViewAsType(source, R.id.file_total_size, "field 'fileTotalSize'", TextView.class);
    target.tvUploadCount = Utils.findRequiredViewAsType(source, R.id.tv_upload_count, "field 'tvUploadCount'", TextView.class);
    target.fileStateInfo = Utils.findRequiredViewAsType(source, R.id.file_state_info, "field 'fileStateInfo'", TextView.class);
    target.llFileStateInfo = Utils.findRequiredViewAsType(source, R.id.ll_file_state_info, "field 'llFileStateInfo'", LinearLayout.class);
    target.ivUploadFunction = Utils.findRequiredViewAsType(source, R.id.iv_upload_function, "field 'ivUploadFunction'", ImageView.class);
    target.llItemUploading = Utils.findRequiredViewAsType(source, R.id.ll_item_uploading, "field 'llItemUploading'", LinearLayout.class);
    target.flEditor = Utils.findRequiredViewAsType(source, R.id.fl_editor, "field 'flEditor'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadFileGroupItem target = this.target;
    // The target is cleared before the fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbEditor = null;
    target.pbUploading = null;
    target.fileIcon = null;
    target.fileName = null;
    target.fileTotalSize = null;
    target.tvUploadCount = null;
    target.fileStateInfo = null;
    target.llFileStateInfo = null;
    target.ivUploadFunction = null;
    target.llItemUploading = null;
    target.flEditor = null;
  }
}
