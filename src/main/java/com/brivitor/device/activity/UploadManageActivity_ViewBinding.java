/*
 * Assigns the activity's view fields from views found by id under the source view and routes
 * clicks on four of them to onViewClicked through debouncing listeners. The four View fields keep
 * those clickable views so unbind can detach their listeners. unbind nulls every bound field and
 * the target, and a second call throws.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class UploadManageActivity_ViewBinding implements Unbinder {
  private UploadManageActivity target;

  private View functionView;

  private View autoInstallView;

  private View uploadApkView;

  private View selectView;

  @UiThread
  public UploadManageActivity_ViewBinding(final UploadManageActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.upload_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.function, "field 'mUploadListBtn' and method 'onViewClicked'");
    target.mUploadListBtn = Utils.castView(view, R.id.function, "field 'mUploadListBtn'", TextView.class);
    functionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUnReadTag = Utils.findRequiredViewAsType(source, R.id.iv_unread_tag, "field 'ivUnReadTag'", TextView.class);
    target.tvUpFileSize = Utils.findRequiredViewAsType(source, R.id.tv_up_file_size, "field 'tvUpFileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_install, "field 'llAutoInstall' and method 'onViewClicked'");
    target.llAutoInstall = Utils.castView(view, R.id.ll_auto_install, "field 'llAutoInstall'", LinearLayout.class);
    autoInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAutoInstall = Utils.findRequiredViewAsType(source, R.id.cb_auto_install, "field 'cbAutoInstall'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.upload_apk, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.upload_apk, "field 'mBtnUpload'", TextView.class);
    uploadApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.tvDeviceNames = Utils.findRequiredViewAsType(source, R.id.tv_device_names, "field 'tvDeviceNames'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadManageActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any later call hits the check above.
    this.target = null;

    // Nulling these makes the activity's null checks on mBtnUpload and ivUnReadTag skip updates
    // after unbind.
    target.mViewPager = null;
    target.mUploadListBtn = null;
    target.ivUnReadTag = null;
    target.tvUpFileSize = null;
    target.llAutoInstall = null;
    target.cbAutoInstall = null;
    target.mBtnUpload = null;
    target.tvSelectedCount = null;
    target.tvDeviceNames = null;
    target.tvSelect = null;

    // Each stored view drops its click listener so it no longer calls into the activity.
    functionView.setOnClickListener(null);
    functionView = null;
    autoInstallView.setOnClickListener(null);
    autoInstallView = null;
    uploadApkView.setOnClickListener(null);
    uploadApkView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
