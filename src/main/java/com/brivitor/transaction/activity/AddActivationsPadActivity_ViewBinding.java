/*
 * Connects AddActivationsPadActivity's view fields to the views in a layout and sends clicks from
 * eight views to the activity's single onViewClicked method; unbind undoes both. The constructor
 * looks up each view by id inside the source view and casts it to the field's type. For each
 * clickable view it also keeps the raw view in a private field, so unbind can later detach that
 * view's listener. unbind must run at most once, after the constructor, and clears the activity's
 * fields before it removes the listeners.
 */
package com.brivitor.transaction.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.transaction.R;

/**
 * Holds the activity plus one reference per clicked view; these references exist so unbind can
 * still reach the views after the activity's own fields have been nulled.
 */
public class AddActivationsPadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AddActivationsPadActivity target;

  private View llCheckPadGroupView;

  private View rlCheckPadNameView;

  private View tvCheckPadView;

  private View rlActivationView;

  private View tvAddActivationView;

  private View tvCleanActivationView;

  private View tvSubmitView;

  private View rlExplainContentView;

  @UiThread
  public AddActivationsPadActivity_ViewBinding(AddActivationsPadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type, so a layout missing any of these ids fails here at
    // bind time rather than later with a NullPointerException.
    target.tvPadGroupName = Utils.findRequiredViewAsType(source, R.id.tv_pad_group_name, "field 'tvPadGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_pad_group, "field 'llCheckPadGroup' and method 'onViewClicked'");
    target.llCheckPadGroup = Utils.castView(view, R.id.ll_check_pad_group, "field 'llCheckPadGroup'", LinearLayout.class);
    llCheckPadGroupView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a rapid double tap reaches onViewClicked once; onViewClicked receives only the
    // tapped view and has to tell the eight sources apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_pad_name, "field 'rlCheckPadName' and method 'onViewClicked'");
    target.rlCheckPadName = Utils.castView(view, R.id.rl_check_pad_name, "field 'rlCheckPadName'", RelativeLayout.class);
    rlCheckPadNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectPadNum = Utils.findRequiredViewAsType(source, R.id.tv_select_pad_num, "field 'tvSelectPadNum'", TextView.class);
    target.tvSelectPadName = Utils.findRequiredViewAsType(source, R.id.tv_select_pad_name, "field 'tvSelectPadName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_pad, "field 'tvCheckPad' and method 'onViewClicked'");
    target.tvCheckPad = Utils.castView(view, R.id.tv_check_pad, "field 'tvCheckPad'", TextView.class);
    tvCheckPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activation, "field 'rlActivation' and method 'onViewClicked'");
    target.rlActivation = Utils.castView(view, R.id.rl_activation, "field 'rlActivation'", RelativeLayout.class);
    rlActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivationNum = Utils.findRequiredViewAsType(source, R.id.tv_activation_num, "field 'tvActivationNum'", TextView.class);
    target.etActivationContent = Utils.findRequiredViewAsType(source, R.id.et_activation_content, "field 'etActivationContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_activation, "field 'tvAddActivation' and method 'onViewClicked'");
    target.tvAddActivation = Utils.castView(view, R.id.tv_add_activation, "field 'tvAddActivation'", TextView.class);
    tvAddActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_activation, "field 'tvCleanActivation' and method 'onViewClicked'");
    target.tvCleanActivation = Utils.castView(view, R.id.tv_clean_activation, "field 'tvCleanActivation'", TextView.class);
    tvCleanActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvExplain is looked up under the id tv_explain_hint; the description string names
    // the field, so an error message points at tvExplain rather than at the id.
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain_hint, "field 'tvExplain'", TextView.class);
    target.ivExplainMore = Utils.findRequiredViewAsType(source, R.id.iv_explain_more, "field 'ivExplainMore'", ImageView.class);
    target.rlExplainMoreContent = Utils.findRequiredViewAsType(source, R.id.rl_explain_more_content, "field 'rlExplainMoreContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    // rl_explain_content gets a click listener but no field on the activity, so
    // rlExplainContentView is the only reference kept to it, and the description string names just
    // the method.
    view = Utils.findRequiredView(source, R.id.rl_explain_content, "method 'onViewClicked'");
    rlExplainContentView = view;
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
    AddActivationsPadActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset; the remaining steps work through the local copy.
    this.target = null;

    target.tvPadGroupName = null;
    target.llCheckPadGroup = null;
    target.rlCheckPadName = null;
    target.tvSelectPadNum = null;
    target.tvSelectPadName = null;
    target.tvCheckPad = null;
    target.rlActivation = null;
    target.tvActivationNum = null;
    target.etActivationContent = null;
    target.tvAddActivation = null;
    target.tvCleanActivation = null;
    target.tvExplain = null;
    target.ivExplainMore = null;
    target.rlExplainMoreContent = null;
    target.tvSubmit = null;
    target.mLoadLayout = null;

    // Removing each listener releases the anonymous listener that captured target, so these views
    // no longer keep the activity reachable after unbind.
    llCheckPadGroupView.setOnClickListener(null);
    llCheckPadGroupView = null;
    rlCheckPadNameView.setOnClickListener(null);
    rlCheckPadNameView = null;
    tvCheckPadView.setOnClickListener(null);
    tvCheckPadView = null;
    rlActivationView.setOnClickListener(null);
    rlActivationView = null;
    tvAddActivationView.setOnClickListener(null);
    tvAddActivationView = null;
    tvCleanActivationView.setOnClickListener(null);
    tvCleanActivationView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlExplainContentView.setOnClickListener(null);
    rlExplainContentView = null;
  }
}
