package com.brivitor.device.biz.padgrid.screenshot;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.bean.ScreenshotBean;
import com.brivitor.device.biz.padgrid.BasePadItem;
import com.brivitor.device.view.impl.PadGridListFragment;
import com.brivitor.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格页的截图轮询：每轮为当前可见的卡片请求一次截图，结果按padCode分给卡片
 */
public class ScreenshotPresenter extends BaseFragBizPresenter<PadGridListFragment, ScreenshotBizModel> {

    private static final long INTERVAL = 10 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable task = this::requestVisible;

    @Override
    protected BaseFragBizModel getBizModel() {
        return new ScreenshotBizModel();
    }

    public void startScreenshot() {
        running = true;
        handler.removeCallbacks(task);
        handler.post(task);
    }

    public void stopScreenshot() {
        running = false;
        handler.removeCallbacks(task);
    }

    @Override
    public void onDestroy() {
        stopScreenshot();
        super.onDestroy();
    }

    private void requestVisible() {
        if (!running || !isHostSurvival() || mModel == null) {
            return;
        }
        List<String> padCodes = new ArrayList<>();
        for (BasePadItem item : mHostFragment.getPadItems()) {
            PadBean pad = item.getPadBean();
            if (pad != null && pad.getPadStatus() == 1 && pad.getMaintStatus() != 1
                    && !padCodes.contains(pad.getPadCode())) {
                padCodes.add(pad.getPadCode());
            }
        }
        if (!padCodes.isEmpty()) {
            mModel.requestScreenshot(TextUtils.join(",", padCodes));
        }
        handler.postDelayed(task, INTERVAL);
    }

    void getScreenshotSuccess(List<ScreenshotBean> screenshots, String padCode) {
        if (screenshots == null) {
            return;
        }
        for (BasePadItem item : mHostFragment.getPadItems()) {
            PadBean pad = item.getPadBean();
            for (ScreenshotBean bean : screenshots) {
                if (pad != null && TextUtils.equals(pad.getPadCode(), bean.getPadCode())) {
                    item.loadScreenshot(bean.getPadCode(), bean.getUrl());
                }
            }
        }
    }

    void getScreenshotFault(String message) {
        Rlog.d("screenshot", "getScreenshotFault:" + message);
    }
}
