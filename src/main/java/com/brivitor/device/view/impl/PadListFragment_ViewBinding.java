/*
 * ButterKnife view binder for PadListFragment. The constructor looks up each of seven views by id
 * under the source view and assigns it to the matching fragment field, and it throws if a view is
 * missing or has the wrong type. unbind nulls those fields and drops the target, so a second call
 * throws.
 */
package com.brivitor.device.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;
import com.brivitor.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class PadListFragment_ViewBinding implements Unbinder {
  private PadListFragment target;

  @UiThread
  public PadListFragment_ViewBinding(PadListFragment target, View source) {
    this.target = target;

    // The field description string names the field in the exception thrown when the view is
    // absent.
    target.mRcvPadList = Utils.findRequiredViewAsType(source, R.id.rcv_pad_list, "field 'mRcvPadList'", RecyclerView.class);
    target.mLlDeviceRoot = Utils.findRequiredViewAsType(source, R.id.ll_device_root, "field 'mLlDeviceRoot'", LinearLayout.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.ivNoSignal = Utils.findRequiredViewAsType(source, R.id.iv_no_signal, "field 'ivNoSignal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadListFragment target = this.target;
    // target is cleared before the fields are nulled, so unbinding only works once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling ivNoSignal makes the fragment's getData return early after unbind.
    target.mRcvPadList = null;
    target.mLlDeviceRoot = null;
    target.mLoadGifView = null;
    target.mTextHintView = null;
    target.mBtnRefresh = null;
    target.mLoadLayout = null;
    target.ivNoSignal = null;
  }
}
