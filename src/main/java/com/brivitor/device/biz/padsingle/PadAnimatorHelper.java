package com.brivitor.device.biz.padsingle;

import android.view.View;

import com.brivitor.device.biz.padgrid.PadAnimHelper;

/**
 * 单台云手机页的加载旋转：页面不在前台时不开始，页面销毁时停掉
 */
public class PadAnimatorHelper extends PadAnimHelper {

    private boolean resumed;
    private View rotating;

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    @Override
    public void startRotate(View tips, View rotate) {
        if (!resumed) {
            return;
        }
        rotating = rotate;
        super.startRotate(tips, rotate);
    }

    public void release() {
        if (rotating != null) {
            rotating.clearAnimation();
            rotating = null;
        }
    }
}
