/*
 * Binds the views of a vertical floating-menu dialog layout to fields of its
 * FloatMenuVerticalDialog target, and sends taps on every clickable view to the target's single
 * onViewClicked method, which receives the tapped View. The constructor looks up each view by id
 * in the given source hierarchy and stores it on the target. For clickable views it also keeps a
 * private reference, so that unbind can later detach the listener. unbind releases everything: it
 * nulls the target's fields, removes each stored listener, and throws if it is called again.
 */
package com.brivitor.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class FloatMenuVerticalDialog_ViewBinding implements Unbinder {
  /**
   * The bound dialog, kept until unbind. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FloatMenuVerticalDialog dialog;

  /**
   * Each private View field below holds a clickable view only so that unbind can clear its
   * listener later.
   */
  private View rlDialogContainerView;

  private View llPadStatusView;

  private View layoutMenuVerticalView;

  private View layoutHomeVerticalView;

  private View layoutBackVerticalView;

  private View llMoreView;

  /**
   * The exit, quality and professional-mode views and the dialog background have no field on the
   * target. These private references are the only handle this class keeps on them.
   */
  private View llExitVerticalView;

  private View llQualityBtnVerticalView;

  private View tvModeProfessionalVerticalView;

  private View floatMenuDialogBgView;

  @UiThread
  public FloatMenuVerticalDialog_ViewBinding(final FloatMenuVerticalDialog target, View source) {
    dialog = target;

    View view;
    // The description string names the field and method being bound. It appears in the error
    // findRequiredView raises when the id is absent from source, so a layout missing any of these
    // ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_dialog_container, "field 'rlDialogContainer' and method 'onViewClicked'");
    target.rlDialogContainer = view;
    rlDialogContainerView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's posted
    // reset has run. As a result, a rapid double tap invokes onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls this same method with the tapped view. The dialog
        // must therefore tell the buttons apart by v, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pad_status, "field 'llPadStatus' and method 'onViewClicked'");
    target.llPadStatus = view;
    llPadStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two rows are bound as plain Views with no click listener, so unbind only has to null
    // them.
    target.rlControlModeItem = Utils.findRequiredView(source, R.id.rl_control_mode, "field 'rlControlModeItem'");
    target.rlMoreAndExitItem = Utils.findRequiredView(source, R.id.ll_more_and_exit, "field 'rlMoreAndExitItem'");
    target.iconNetWorkSpeedVertical = Utils.a(source, R.id.icon_network_speed_vertical, "field 'iconNetWorkSpeedVertical'", ImageView.class);
    target.tvNetWorkSpeedVertical = Utils.a(source, R.id.tv_network_speed_vertical, "field 'tvNetWorkSpeedVertical'", TextView.class);
    target.tvNetWorkFpsVertical = Utils.a(source, R.id.tv_network_fps_vertical, "field 'tvNetWorkFpsVertical'", TextView.class);
    target.tvQualityVertical = Utils.a(source, R.id.tv_quality_vertical, "field 'tvQualityVertical'", TextView.class);
    target.tvQualityTitleVertical = Utils.a(source, R.id.tv_quality_title_vertical, "field 'tvQualityTitleVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_menu_vertical, "field 'layoutMenuVertical' and method 'onViewClicked'");
    target.layoutMenuVertical = view;
    layoutMenuVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFloatMenuTaskVertical = Utils.a(source, R.id.iv_float_menu_task_vertical, "field 'ivFloatMenuTaskVertical'", ImageView.class);
    target.tvFloatMenuTaskVertical = Utils.a(source, R.id.tv_float_menu_task_vertical, "field 'tvFloatMenuTaskVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_home_vertical, "field 'layoutHomeVertical' and method 'onViewClicked'");
    target.layoutHomeVertical = view;
    layoutHomeVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFloatMenuHomeVertical = Utils.a(source, R.id.iv_float_menu_home_vertical, "field 'ivFloatMenuHomeVertical'", ImageView.class);
    target.tvFloatMenuHomeVertical = Utils.a(source, R.id.tv_float_menu_home_vertical, "field 'tvFloatMenuHomeVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_back_vertical, "field 'layoutBackVertical' and method 'onViewClicked'");
    target.layoutBackVertical = view;
    layoutBackVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFloatMenuBackVertical = Utils.a(source, R.id.iv_float_menu_back_vertical, "field 'ivFloatMenuBackVertical'", ImageView.class);
    target.tvFloatMenuBackVertical = Utils.a(source, R.id.tv_float_menu_back_vertical, "field 'tvFloatMenuBackVertical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = view;
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPadStatus = Utils.a(source, R.id.tv_pad_status, "field 'tvPadStatus'", TextView.class);
    // The description names only the method, because this view is not stored on the target. Only
    // llExitVerticalView keeps it.
    view = Utils.findRequiredView(source, R.id.ll_exit_vertical, "method 'onViewClicked'");
    llExitVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quality_btn_vertical, "method 'onViewClicked'");
    llQualityBtnVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_professional_vertical, "method 'onViewClicked'");
    tvModeProfessionalVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dialog background view also forwards its taps to onViewClicked, so it reaches the same
    // handler as the menu buttons.
    view = Utils.findRequiredView(source, R.id.float_menu_dialog_bg, "method 'onViewClicked'");
    floatMenuDialogBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before dialog is cleared, so the field cleanup below can
    // still reach it. The null check makes any second call fail with IllegalStateException.
    FloatMenuVerticalDialog target = dialog;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    dialog = null;

    // Nulling the target's fields drops its references to the layout's views. Any later use of
    // those fields by the dialog then fails with a NullPointerException instead of touching
    // released views.
    target.rlDialogContainer = null;
    target.llPadStatus = null;
    target.rlControlModeItem = null;
    target.rlMoreAndExitItem = null;
    target.iconNetWorkSpeedVertical = null;
    target.tvNetWorkSpeedVertical = null;
    target.tvNetWorkFpsVertical = null;
    target.tvQualityVertical = null;
    target.tvQualityTitleVertical = null;
    target.layoutMenuVertical = null;
    target.ivFloatMenuTaskVertical = null;
    target.tvFloatMenuTaskVertical = null;
    target.layoutHomeVertical = null;
    target.ivFloatMenuHomeVertical = null;
    target.tvFloatMenuHomeVertical = null;
    target.layoutBackVertical = null;
    target.ivFloatMenuBackVertical = null;
    target.tvFloatMenuBackVertical = null;
    target.llMore = null;
    target.tvPadStatus = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the dialog reachable and from delivering clicks to it after unbind. The stored references
    // are then cleared as well.
    rlDialogContainerView.setOnClickListener(null);
    rlDialogContainerView = null;
    llPadStatusView.setOnClickListener(null);
    llPadStatusView = null;
    layoutMenuVerticalView.setOnClickListener(null);
    layoutMenuVerticalView = null;
    layoutHomeVerticalView.setOnClickListener(null);
    layoutHomeVerticalView = null;
    layoutBackVerticalView.setOnClickListener(null);
    layoutBackVerticalView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llExitVerticalView.setOnClickListener(null);
    llExitVerticalView = null;
    llQualityBtnVerticalView.setOnClickListener(null);
    llQualityBtnVerticalView = null;
    tvModeProfessionalVerticalView.setOnClickListener(null);
    tvModeProfessionalVerticalView = null;
    floatMenuDialogBgView.setOnClickListener(null);
    floatMenuDialogBgView = null;
  }
}
