/*
 * Binds SelectPadListFragment's four view fields to the views with matching ids inside the given
 * source view, and clears them again on unbind.
 */
package com.brivitor.device.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class SelectPadListFragment_ViewBinding implements Unbinder {
  private SelectPadListFragment target;

  @UiThread
  public SelectPadListFragment_ViewBinding(SelectPadListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
    target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
    target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPadListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbind.
    target.mListView = null;
    target.mTextHintView = null;
    target.mBtnRefresh = null;
    target.mLoadLayout = null;
  }
}
