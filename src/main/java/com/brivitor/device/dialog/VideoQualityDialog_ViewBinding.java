/*
 * Connects VideoQualityDialog's six fields to their views and attaches a click listener to each,
 * all of which call the dialog's onViewClicked. The background view is stored as a plain View, and
 * the five option views are cast to TextView. Each view is also kept in its own field here, so
 * unbind can detach its listener after the dialog's fields are cleared. unbind nulls the six
 * fields and removes the six listeners. It can run only once per binding; a second call throws
 * because the target reference is gone.
 */
package com.brivitor.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.device.R;

/**
 * One binding serves one dialog view hierarchy; its fields mirror the views it attached listeners
 * to.
 */
public class VideoQualityDialog_ViewBinding implements Unbinder {
  private VideoQualityDialog target;

  private View viewQualityBg;

  private View viewProfessionalHd;

  private View viewProfessionalNor;

  private View viewProfessionalFast;

  private View viewProfessionalExFast;

  private View viewProfessionalAuto;

  /**
   * Must be called on the main thread, since it looks up views and sets listeners on them.
   */
  @UiThread
  public VideoQualityDialog_ViewBinding(final VideoQualityDialog target, View source) {
    this.target = target;

    View view;
    // The background field is typed View, so the view is assigned without a cast; the quoted text
    // names the field and method in the failure message if the id is missing.
    view = Utils.findRequiredView(source, R.id.quality_bg_view, "field 'qualityBgView' and method 'onViewClicked'");
    target.qualityBgView = view;
    viewQualityBg = view;
    // The debouncing listener drops rapid repeat taps; onViewClicked then applies its own
    // ClickUtil check and shows a toast for taps that still come too fast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional_hd, "field 'tvProfessionalHd' and method 'onViewClicked'");
    // castView fails when the view with this id is not a TextView, so the layout must use a
    // TextView or subclass for every option.
    target.tvProfessionalHd = Utils.castView(view, R.id.tv_professional_hd, "field 'tvProfessionalHd'", TextView.class);
    viewProfessionalHd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional_nor, "field 'tvProfessionalNor' and method 'onViewClicked'");
    target.tvProfessionalNor = Utils.castView(view, R.id.tv_professional_nor, "field 'tvProfessionalNor'", TextView.class);
    viewProfessionalNor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional_fast, "field 'tvProfessionalFast' and method 'onViewClicked'");
    target.tvProfessionalFast = Utils.castView(view, R.id.tv_professional_fast, "field 'tvProfessionalFast'", TextView.class);
    viewProfessionalFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_professional_ex_fast, "field 'tvProfessionalExFast' and method 'onViewClicked'");
    target.tvProfessionalExFast = Utils.castView(view, R.id.tv_professional_ex_fast, "field 'tvProfessionalExFast'", TextView.class);
    viewProfessionalExFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The auto option, index 4 in onViewClicked, is the last view bound and the last one unbound.
    view = Utils.findRequiredView(source, R.id.tv_professional_auto, "field 'tvProfessionalAuto' and method 'onViewClicked'");
    target.tvProfessionalAuto = Utils.castView(view, R.id.tv_professional_auto, "field 'tvProfessionalAuto'", TextView.class);
    viewProfessionalAuto = view;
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
    VideoQualityDialog target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields stops it from holding views from the layout after unbinding.
    target.qualityBgView = null;
    target.tvProfessionalHd = null;
    target.tvProfessionalNor = null;
    target.tvProfessionalFast = null;
    target.tvProfessionalExFast = null;
    target.tvProfessionalAuto = null;

    // Removing each listener breaks the link from the views back to the dialog through the
    // anonymous listeners.
    viewQualityBg.setOnClickListener(null);
    viewQualityBg = null;
    viewProfessionalHd.setOnClickListener(null);
    viewProfessionalHd = null;
    viewProfessionalNor.setOnClickListener(null);
    viewProfessionalNor = null;
    viewProfessionalFast.setOnClickListener(null);
    viewProfessionalFast = null;
    viewProfessionalExFast.setOnClickListener(null);
    viewProfessionalExFast = null;
    viewProfessionalAuto.setOnClickListener(null);
    viewProfessionalAuto = null;
  }
}
