package com.brivitor.device.biz.play.quality;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.dialog.VideoQualityDialog;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.commonutil.SPUtils;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

/**
 * Picture quality of the play screen. The choice (0 高清, 1 普通, 2 高速, 3 极速, 4 自动) is kept
 * per user under "&lt;userId&gt;radioGroupChecked", the key VideoQualityDialog and the float menu
 * read, and sent to the pad when it differs from the stored one.
 */
public class VideoQualityController extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel>
        implements VideoQualityDialog.QualityListener {

    private static final String[] QUALITY_NAMES = {"高清", "普通", "高速", "极速", "自动"};

    private boolean enabled;
    private boolean active;
    private VideoQualityDialog qualityDialog;

    public void setQualityEnabled(boolean enabled) {
        this.enabled = enabled;
        if (isHostSurvival() && mHostFragment.mLayoutVideoQuality != null) {
            mHostFragment.mLayoutVideoQuality.setEnabled(enabled);
        }
        showQualityName(getSavedQuality());
    }

    /**
     * True once a player is being set up; the quality can be changed only then.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void onQualityClick() {
        if (!isHostSurvival() || !enabled || !active) {
            return;
        }
        if (qualityDialog == null) {
            qualityDialog = new VideoQualityDialog();
        }
        if (qualityDialog.isAdded()) {
            return;
        }
        qualityDialog.setQualityListener(this);
        qualityDialog.show(mHostFragment.getChildFragmentManager(), "VideoQualityDialog");
    }

    @Override
    public void onQualityChanged(int quality) {
        if (!isHostSurvival() || quality < 0 || quality >= QUALITY_NAMES.length) {
            return;
        }
        int saved = getSavedQuality();
        showQualityName(quality);
        if (quality != saved) {
            SPUtils.put(mContext, qualityKey(), quality);
            mHostFragment.setVideoQuality(quality);
            ToastHelper.show("已切换至" + QUALITY_NAMES[quality] + "画质", mHostFragment.getDirection());
        }
    }

    /**
     * Back to professional mode's look: the quality dialog is closed and the label shows the stored
     * choice.
     */
    public void reset() {
        if (qualityDialog != null && qualityDialog.isAdded()) {
            qualityDialog.dismiss();
        }
        showQualityName(getSavedQuality());
    }

    private void showQualityName(int quality) {
        if (isHostSurvival() && mHostFragment.mTvVideoQuality != null && quality >= 0 && quality < QUALITY_NAMES.length) {
            mHostFragment.mTvVideoQuality.setText(QUALITY_NAMES[quality]);
        }
    }

    private int getSavedQuality() {
        return (int) SPUtils.get(mContext, qualityKey(), 2);
    }

    private String qualityKey() {
        return SPUtils.get(mContext, "userId", 0) + "radioGroupChecked";
    }
}
