/*
 * Binds the dot, growth content and growth time views of a level growth row into a
 * LevelGrowthAdapter.MyLevelHolder, each lookup throwing if its id is missing, and unbind clears
 * the three fields again.
 */
package com.brivitor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.user.R;

public class LevelGrowthAdapter$MyLevelHolder_ViewBinding implements Unbinder {
  private LevelGrowthAdapter.MyLevelHolder target;

  @UiThread
  public LevelGrowthAdapter$MyLevelHolder_ViewBinding(LevelGrowthAdapter.MyLevelHolder target,
      View source) {
    this.target = target;

    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", RelativeLayout.class);
    target.GrowthContent = Utils.findRequiredViewAsType(source, R.id.growth_content, "field 'GrowthContent'", TextView.class);
    target.GrowthTime = Utils.findRequiredViewAsType(source, R.id.growth_time, "field 'GrowthTime'", TextView.class);
  }

  /**
   * Nulls the holder's three fields so it no longer keeps the row's views; the binding's own
   * target is cleared first so a repeated call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    LevelGrowthAdapter.MyLevelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dot = null;
    target.GrowthContent = null;
    target.GrowthTime = null;
  }
}
