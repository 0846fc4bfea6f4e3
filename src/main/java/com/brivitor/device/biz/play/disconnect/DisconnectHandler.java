package com.brivitor.device.biz.play.disconnect;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.SwPlayFragment;

/**
 * A stream that was playing and then dropped: the player is stopped and the drop tip is shown;
 * its "continue" button hides the tip and reconnects through SwPlayFragment.onContinueControl.
 */
public class DisconnectHandler extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View rootView, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
        mHostFragment.mDropMenuTip.setVisibility(View.GONE);
        mHostFragment.mContinuePlayTip.setOnClickListener(v -> onContinueClicked());
    }

    public void handleNoAction() {
        if (!isHostSurvival()) {
            return;
        }
        mHostFragment.stopPlay(false);
        mHostFragment.mDropPlayTip.setText("云手机连接已断开");
        mHostFragment.mDropMenuTip.setVisibility(View.VISIBLE);
    }

    private void onContinueClicked() {
        mHostFragment.mDropMenuTip.setVisibility(View.GONE);
        mHostFragment.onContinueControl();
    }
}
