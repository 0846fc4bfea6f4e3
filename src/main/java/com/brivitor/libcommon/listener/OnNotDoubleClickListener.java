package com.brivitor.libcommon.listener;

import android.view.View;

import com.brivitor.libcommon.commonutil.ClickUtil;

/**
 * 点击监听，快速重复的点击被忽略
 */
public abstract class OnNotDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            onNotDoubleClick(v);
        }
    }

    public abstract void onNotDoubleClick(View v);
}
