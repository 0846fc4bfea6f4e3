package com.brivitor.device.biz.padsingle.screenshot;

import android.graphics.Bitmap;
import android.view.View;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadSingleFragment;

/**
 * 单台云手机页的截图和截图加载转圈
 */
public class ScreenShotPresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {

    public void setStartScreenShot() {
        if (mHostFragment.ivRotate != null) {
            mHostFragment.getPadAnimatorHelper().startLoading(mHostFragment.ivRotate, mHostFragment.mImgTips, mHostFragment.mScreenShotIv);
        }
    }

    public void setScreenShotGone() {
        mHostFragment.mScreenShotIv.setVisibility(View.GONE);
    }

    public void setScreenShotView(Bitmap bitmap) {
        stopLoadingScreenShotAnimation();
        mHostFragment.mScreenShotIv.setImageBitmap(bitmap);
        mHostFragment.mScreenShotIv.setVisibility(View.VISIBLE);
    }

    public void hideScreenshot() {
        mHostFragment.mScreenShotIv.setImageDrawable(null);
        setScreenShotGone();
    }

    public void startGetScreenShotAnimation() {
        if (mHostFragment.ivRotate != null) {
            mHostFragment.getPadAnimatorHelper().startRotate(mHostFragment.mImgTips, mHostFragment.ivRotate);
        }
    }

    public void stopGetScreenShotAnimation() {
        if (mHostFragment.ivRotate != null) {
            mHostFragment.getPadAnimatorHelper().stopRotate(mHostFragment.mImgTips, mHostFragment.ivRotate);
        }
    }

    public void stopLoadingScreenShotAnimation() {
        if (mHostFragment.ivRotate != null) {
            mHostFragment.getPadAnimatorHelper().stopLoading(mHostFragment.ivRotate, mHostFragment.ivMask, mHostFragment.mScreenShotIv);
        }
    }
}
