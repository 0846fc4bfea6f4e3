package com.brivitor.device.biz.play.normalmode;

import android.view.View;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.SwPlayFragment;

/**
 * Switches the play screen between its two modes: normal mode shows only the video (with the
 * float menu), professional mode shows the top pane, the right panel and the bottom key bar.
 */
public class NormalModeController extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public void applyNormalMode() {
        setPanesVisibility(View.GONE);
    }

    public void enableProfessionalMode() {
        setPanesVisibility(View.VISIBLE);
    }

    private void setPanesVisibility(int visibility) {
        if (!isHostSurvival()) {
            return;
        }
        if (mHostFragment.mTopPane != null) {
            mHostFragment.mTopPane.setVisibility(visibility);
        }
        if (mHostFragment.mBottomPane != null) {
            mHostFragment.mBottomPane.setVisibility(visibility);
        }
        View rightPanel = mHostFragment.getView() == null ? null
                : mHostFragment.getView().findViewById(com.brivitor.device.R.id.right_bar);
        if (rightPanel != null) {
            rightPanel.setVisibility(visibility);
        }
    }
}
