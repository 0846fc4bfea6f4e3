/*
 * Connects PadFragment's view fields to the views with matching ids under a root view, and clears
 * them again when unbind is called.
 */
package com.brivitor.device.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leonxtp.verticalpagerlayout.VerticalPagerLayout;
import com.brivitor.bizlibrary.widget.PadListViewPage;
import com.brivitor.device.R;
import com.brivitor.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class PadFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards, which marks the bindings as cleared.
   */
  private PadFragment target;

  @UiThread
  public PadFragment_ViewBinding(PadFragment target, View source) {
    this.target = target;

    // Each lookup throws when the view is missing from the source or has another type; the quoted
    // text names the field in that error.
    target.mViewPagerLayout = Utils.findRequiredViewAsType(source, R.id.pad_list_viewpage_layout, "field 'mViewPagerLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pad_list_viewpage, "field 'mViewPager'", PadListViewPage.class);
    target.mDotContainer = Utils.findRequiredViewAsType(source, R.id.dot_contain, "field 'mDotContainer'", LinearLayout.class);
    target.mPagesNumberView = Utils.findRequiredViewAsType(source, R.id.pages_number_view, "field 'mPagesNumberView'", TextView.class);
    target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
    target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.ivNoSignal = Utils.findRequiredViewAsType(source, R.id.iv_no_signal, "field 'ivNoSignal'", ImageView.class);
    target.dplPadRootLayout = Utils.findRequiredViewAsType(source, R.id.dpl_device_root, "field 'dplPadRootLayout'", VerticalPagerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these makes PadFragment.getData return early after unbind.
    target.mViewPagerLayout = null;
    target.mViewPager = null;
    target.mDotContainer = null;
    target.mPagesNumberView = null;
    target.mLoadGifView = null;
    target.mTextHintView = null;
    target.mBtnRefresh = null;
    target.mLoadLayout = null;
    target.ivNoSignal = null;
    target.dplPadRootLayout = null;
  }
}
