/*
 * Looks up PadStatusDialog's ViewPager and TabLayout by id in the given root view and assigns
 * them. unbind clears them and can run only once.
 */
package com.brivitor.device.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class PadStatusDialog_ViewBinding implements Unbinder {
  private PadStatusDialog target;

  @UiThread
  public PadStatusDialog_ViewBinding(PadStatusDialog target, View source) {
    this.target = target;

    target.vpDeviceStatus = Utils.findRequiredViewAsType(source, R.id.vp_device_status, "field 'vpDeviceStatus'", ViewPager.class);
    target.tabPage = Utils.findRequiredViewAsType(source, R.id.tb_page, "field 'tabPage'", TabLayout.class);
  }

  /**
   * target is cleared before the fields are, so a second unbind call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    PadStatusDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDeviceStatus = null;
    target.tabPage = null;
  }
}
