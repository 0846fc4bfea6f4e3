package com.brivitor.device.biz.padgrid;

import android.view.View;
import android.view.ViewGroup;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.GlobalJumpUtil;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;
import com.brivitor.libcommon.commonutil.ClickUtil;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.sys.DisplayUtil;

/**
 * 表格末尾的"添加云手机"格子，大小与同列数的卡片一致
 */
public class PadAddItem implements AdapterItem<PadBean> {

    private final int spanCount;
    private View itemView;

    public PadAddItem(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_pad_add;
    }

    @Override
    public void initItemViews(View itemView) {
        this.itemView = itemView;
        itemView.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) return;
            GlobalJumpUtil.launchAddActivationsPad(v.getContext());
        });
    }

    @Override
    public void onSetViews() {
        int width = (DisplayUtil.getScreenWidth(SingletonHolder.APPLICATION)
                - DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 12f * (spanCount + 1))) / spanCount;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = (int) (width * 1.78);
        itemView.setLayoutParams(lp);
    }

    @Override
    public void onUpdateViews(PadBean model, int position) {
    }
}
