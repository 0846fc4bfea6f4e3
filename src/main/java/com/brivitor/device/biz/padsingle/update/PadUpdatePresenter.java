package com.brivitor.device.biz.padsingle.update;

import android.text.TextUtils;
import android.view.View;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.view.impl.PadSingleFragment;
import com.brivitor.libcommon.commonutil.ClickUtil;

/**
 * 单台云手机页按新的云手机信息更新：管理标签，授权中止、被回收时显示失效层，关闭后移除该页
 */
public class PadUpdatePresenter extends BaseFragBizPresenter<PadSingleFragment, BaseFragBizModel> {

    public void processPadUpdateInfo(String padLabel, boolean isSupportAdb) {
        mHostFragment.mTvPadManager.setText(padLabel);
        mHostFragment.mTvPadManager.setVisibility(TextUtils.isEmpty(padLabel) ? View.GONE : View.VISIBLE);
    }

    public void setPadAuthorityTerminate() {
        showInvalid(R.drawable.device_icon_pad_terminate, "云手机授权关系中止", "因授权关系中止，你无法再控制该云手机。", "关闭");
    }

    public void setPadRecycle() {
        showInvalid(R.drawable.device_icon_pad_recycle, "云手机已被回收",
                "因剩余时间不足，云手机已被回收，为保障你的数据安全，所有数据将被清空。", "随风而去吧");
    }

    private void showInvalid(int icon, String title, String content, String close) {
        mHostFragment.setInvalidDevice(true);
        mHostFragment.setNoticeViewGone();
        mHostFragment.mPadDetailView.setVisibility(View.GONE);
        mHostFragment.rlPadInvalid.setVisibility(View.VISIBLE);
        mHostFragment.mIvPadInvalidState.setImageResource(icon);
        mHostFragment.mTvPadInvalidTitle.setText(title);
        mHostFragment.mTvPadInvalidDescription.setText(content);
        mHostFragment.mTvCloseButton.setText(close);
        mHostFragment.mTvCloseButton.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) return;
            mHostFragment.getPadFragment().removeCurrentInvalidDevice();
        });
        mHostFragment.setControlEnabled(false);
    }
}
