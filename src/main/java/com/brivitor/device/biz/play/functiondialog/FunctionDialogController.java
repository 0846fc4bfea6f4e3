package com.brivitor.device.biz.play.functiondialog;

import android.app.Activity;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.biz.play.menu.PlayMenuCallback;
import com.brivitor.device.dialog.FloatMenuHorizontalDialog;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

/**
 * The play screen's function menu (FloatMenuHorizontalDialog, turned to the screen direction): it
 * keeps the values the menu shows (fps, delay, pads not connected, share state) while it is
 * closed, and routes the menu's clicks to SwPlayFragment.
 */
public class FunctionDialogController extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel>
        implements PlayMenuCallback {

    private FloatMenuHorizontalDialog menuDialog;
    private int direction;
    private int shareState;
    private long fps;
    private int networkSpeed;
    private int disconnectCount;

    public void showDialog(Activity activity, int direction, Integer mountState, boolean controlMode, String lineTitle) {
        if (!LifeCycleChecker.isActivitySurvival(activity) || !isHostSurvival() || isShowing()) {
            return;
        }
        this.direction = direction;
        menuDialog = new FloatMenuHorizontalDialog();
        menuDialog.setListener(this);
        menuDialog.setArguments(menuDialog.buildArguments(mHostFragment.dataHolder().mPadGrade, lineTitle, mountState,
                shareState, false, direction, mHostFragment.dataHolder().isGroupControl));
        menuDialog.setDelay(disconnectCount);
        menuDialog.show(mHostFragment.getChildFragmentManager(), "FloatMenuDialog");
        mHostFragment.getChildFragmentManager().executePendingTransactions();
        if (isBound()) {
            menuDialog.setFps(fps);
            menuDialog.setNetworkDelay(networkSpeed);
        }
    }

    /**
     * The professional mode's "more" button opens the same menu.
     */
    public void showMoreDialog(Integer mountState) {
        if (!isHostSurvival()) {
            return;
        }
        showDialog(mHostFragment.getActivity(), direction, mountState, mHostFragment.getControlMode(),
                mHostFragment.getCurrLineName());
    }

    public void hide() {
        if (isShowing()) {
            menuDialog.dismiss();
        }
    }

    public void setShareState(int status) {
        shareState = status;
    }

    public void refreshShareStatus() {
        if (isShowing() && menuDialog.getArguments() != null) {
            menuDialog.getArguments().putInt("isShareScreen", shareState);
        }
    }

    public void resetShareStatus() {
        shareState = 0;
        refreshShareStatus();
    }

    public void hideOtherDialogs() {
        hide();
    }

    public void setFps(long fps) {
        this.fps = fps;
        if (isBound()) {
            menuDialog.setFps(fps);
        }
    }

    public void setNetworkSpeed(int speed) {
        this.networkSpeed = speed;
        if (isBound()) {
            menuDialog.setNetworkDelay(speed);
        }
    }

    public void setDisconnectCount(int count) {
        this.disconnectCount = count;
        if (menuDialog != null) {
            menuDialog.setDelay(count);
        }
    }

    public void release() {
        hide();
        menuDialog = null;
    }

    public void setPopupDirection(int direction, String padGrade) {
        this.direction = direction;
        if (isBound()) {
            menuDialog.rotateContent(direction);
        }
    }

    private boolean isShowing() {
        return menuDialog != null && menuDialog.isAdded();
    }

    private boolean isBound() {
        return isShowing() && menuDialog.getView() != null;
    }

    @Override
    public void onCustomServiceClick() {
        hide();
    }

    @Override
    public void onPadStatusClick() {
        mHostFragment.onClickShowPadStatus();
    }

    @Override
    public void onExitClick() {
        hide();
        mHostFragment.onClickExitControl();
    }

    @Override
    public void onQualityClick() {
        mHostFragment.onDialogClickQuality();
    }

    @Override
    public void onProfessionalModeClick() {
        hide();
        mHostFragment.onDialogClickProfessionalMode();
    }

    @Override
    public void onMoreClick() {
        mHostFragment.onClickProfessionalMore();
    }

    @Override
    public void onMenuClick() {
        mHostFragment.onDialogClickRecentTasks();
    }

    @Override
    public void onHomeClick() {
        mHostFragment.onDialogClickHome();
    }

    @Override
    public void onBackClick() {
        mHostFragment.onDialogClickBack();
    }

    @Override
    public float[] getFloatButtonLocation() {
        return mHostFragment.getFloatViewPosition();
    }

    @Override
    public void onMenuDismiss() {
        if (isHostSurvival()) {
            mHostFragment.onFunctionDialogsDismiss();
        }
    }
}
