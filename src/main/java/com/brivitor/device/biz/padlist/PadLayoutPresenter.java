package com.brivitor.device.biz.padlist;

import android.view.View;
import android.view.ViewGroup;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.view.impl.PadFragment;

/**
 * 分页区的高度跟随上下滑动布局的高度（一屏一页）
 */
public class PadLayoutPresenter extends BaseFragBizPresenter<PadFragment, BaseFragBizModel> {

    /**
     * @return 这次是否刚设置了分页区的高度
     */
    public boolean checkJustSetPadLayoutParams() {
        int height = mHostFragment.dplPadRootLayout.getHeight();
        View pagerLayout = (View) mHostFragment.mViewPager.getParent();
        ViewGroup.LayoutParams params = pagerLayout.getLayoutParams();
        if (height == 0 || params.height == height) {
            return false;
        }
        params.height = height;
        pagerLayout.setLayoutParams(params);
        return true;
    }
}
