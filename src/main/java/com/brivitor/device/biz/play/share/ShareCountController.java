package com.brivitor.device.biz.play.share;

import android.view.View;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.SwPlayFragment;

/**
 * Shows how many users watch the pad (reported by the player) in both modes' watch counters. A
 * count of one or less (only this user) hides them.
 */
public class ShareCountController extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public void setShareNumber(int count) {
        if (!isHostSurvival()) {
            return;
        }
        int visibility = count > 1 ? View.VISIBLE : View.GONE;
        String text = String.valueOf(count);
        if (mHostFragment.mNormalWatchNum != null) {
            mHostFragment.mNormalWatchNum.setText(text);
            mHostFragment.mNormalWatchNum.setVisibility(visibility);
        }
        if (mHostFragment.mProfessionalWatchNum != null) {
            mHostFragment.mProfessionalWatchNum.setText(text);
            mHostFragment.mProfessionalWatchNum.setVisibility(visibility);
        }
    }
}
