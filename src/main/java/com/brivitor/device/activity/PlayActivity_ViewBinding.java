/*
 * Binds PlayActivity's only field, playContainer, to the fl_content FrameLayout in the given view,
 * throwing if it is missing or of another type. unbind() nulls that field and the stored target,
 * and a second call throws IllegalStateException.
 */
package com.brivitor.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

/** Binder for view com/brivitor/device/activity/PlayActivity */
public class PlayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null here marks the bindings as already released.
   */
  private PlayActivity target;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    this.target = target;

    target.playContainer = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'playContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playContainer = null;
  }
}
