/*
 * Connects CommValidCodeDialog's annotated fields and click handler to views in its inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id and casts it to the
 * field's type. For the four clickable ids it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked, and it keeps those views in fields so unbind can detach their
 * listeners. unbind clears every bound field on the dialog and may run only once.
 */
package com.brivitor.basic.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.basic.R;

public class CommValidCodeDialog_ViewBinding implements Unbinder {
  private CommValidCodeDialog target;

  private View imageCodeClick;
  private View obtainAgainClick;
  private View cancelClick;
  private View okClick;

  @UiThread
  public CommValidCodeDialog_ViewBinding(final CommValidCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so a layout that lacks the view fails at bind time instead of with a later null.
    view = Utils.findRequiredView(source, R.id.valid_code, "field 'mImageCode' and method 'onViewClicked'");
    target.mImageCode = Utils.castView(view, R.id.valid_code, "field 'mImageCode'", ImageView.class);
    imageCodeClick = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has finished with the previous one, on top of the dialog's own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.obtain_again, "field 'mObtainAgain' and method 'onViewClicked'");
    target.mObtainAgain = Utils.castView(view, R.id.obtain_again, "field 'mObtainAgain'", TextView.class);
    obtainAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here,
    // because unbind only needs to clear the dialog's field for them.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mEtImageCode = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'mEtImageCode'", EditText.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onViewClicked'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOkView' and method 'onViewClicked'");
    target.mOkView = Utils.castView(view, R.id.ok, "field 'mOkView'", TextView.class);
    okClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommValidCodeDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageCode = null;
    target.mObtainAgain = null;
    target.mProgress = null;
    target.mEtImageCode = null;
    target.mContentView = null;
    target.mCancelView = null;
    target.mOkView = null;
    target.mTvErrorHint = null;

    // Removing the listeners drops the anonymous listeners' references to the dialog, so these
    // views no longer keep it reachable.
    imageCodeClick.setOnClickListener(null);
    imageCodeClick = null;
    obtainAgainClick.setOnClickListener(null);
    obtainAgainClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    okClick.setOnClickListener(null);
    okClick = null;
  }
}
