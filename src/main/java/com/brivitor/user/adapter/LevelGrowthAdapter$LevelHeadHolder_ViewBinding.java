/*
 * Binds the level header row's views into a LevelGrowthAdapter.LevelHeadHolder: the constructor
 * looks up fifteen views in the row and stores them on the holder's fields, and unbind nulls them
 * again. The holder's fields are only set between construction and unbind, and unbind may run only
 * once per binding.
 */
package com.brivitor.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.user.R;

/**
 * Keeps the holder only so unbind can reach its fields; it holds no view references of its own and
 * sets no listeners.
 */
public class LevelGrowthAdapter$LevelHeadHolder_ViewBinding implements Unbinder {
  private LevelGrowthAdapter.LevelHeadHolder target;

  /**
   * Each lookup throws if its id is missing from source, so every one of these ids has to exist in
   * the row layout; the quoted string names the field in that failure message.
   */
  @UiThread
  public LevelGrowthAdapter$LevelHeadHolder_ViewBinding(LevelGrowthAdapter.LevelHeadHolder target,
      View source) {
    this.target = target;

    target.mNeedIntegral = Utils.findRequiredViewAsType(source, R.id.need_integral, "field 'mNeedIntegral'", TextView.class);
    target.mNowLevel = Utils.findRequiredViewAsType(source, R.id.now_level, "field 'mNowLevel'", TextView.class);
    target.mNowIntegral = Utils.findRequiredViewAsType(source, R.id.now_integral, "field 'mNowIntegral'", TextView.class);
    target.mIntegralProgressBar = Utils.findRequiredViewAsType(source, R.id.integral_progressBar, "field 'mIntegralProgressBar'", ProgressBar.class);
    target.mNextLevel = Utils.findRequiredViewAsType(source, R.id.next_level, "field 'mNextLevel'", TextView.class);
    target.mNext_integral = Utils.findRequiredViewAsType(source, R.id.next_integral, "field 'mNext_integral'", TextView.class);
    target.mNextLevel_1 = Utils.findRequiredViewAsType(source, R.id.next_level_1, "field 'mNextLevel_1'", TextView.class);
    target.mNextLevelReward_1 = Utils.findRequiredViewAsType(source, R.id.next_level_reward_1, "field 'mNextLevelReward_1'", TextView.class);
    target.mNextLevel_2 = Utils.findRequiredViewAsType(source, R.id.next_level_2, "field 'mNextLevel_2'", TextView.class);
    target.mNextLevelReward_2 = Utils.findRequiredViewAsType(source, R.id.next_level_reward_2, "field 'mNextLevelReward_2'", TextView.class);
    // The second and third reward rows each have a RelativeLayout container bound as well; the
    // first reward row has none here.
    target.reward_2 = Utils.findRequiredViewAsType(source, R.id.reward_2, "field 'reward_2'", RelativeLayout.class);
    target.mNextLevel_3 = Utils.findRequiredViewAsType(source, R.id.next_level_3, "field 'mNextLevel_3'", TextView.class);
    target.mNextLevelReward_3 = Utils.findRequiredViewAsType(source, R.id.next_level_reward_3, "field 'mNextLevelReward_3'", TextView.class);
    target.reward_3 = Utils.findRequiredViewAsType(source, R.id.reward_3, "field 'reward_3'", RelativeLayout.class);
    target.mNextLayout = Utils.findRequiredViewAsType(source, R.id.next_layout, "field 'mNextLayout'", LinearLayout.class);
  }

  /**
   * Clears all fifteen holder fields so the holder stops referencing the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LevelGrowthAdapter.LevelHeadHolder target = this.target;
    // A second call throws because the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNeedIntegral = null;
    target.mNowLevel = null;
    target.mNowIntegral = null;
    target.mIntegralProgressBar = null;
    target.mNextLevel = null;
    target.mNext_integral = null;
    target.mNextLevel_1 = null;
    target.mNextLevelReward_1 = null;
    target.mNextLevel_2 = null;
    target.mNextLevelReward_2 = null;
    target.reward_2 = null;
    target.mNextLevel_3 = null;
    target.mNextLevelReward_3 = null;
    target.reward_3 = null;
    target.mNextLayout = null;
  }
}
