package com.brivitor.device.biz.padgrid;

import android.view.View;
import android.view.ViewGroup;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.device.R;
import com.brivitor.libcommon.commonutil.DpToPxUtil;
import com.brivitor.libcommon.sys.DisplayUtil;

/**
 * 三列表格的云手机卡片：与两列卡片相同的逻辑，布局更小（Pad3Item_ViewBinding 绑定视图，
 * 续费按钮在 initItemViews 里取）
 */
public class Pad3Item extends Pad2Item {

    private View itemView;

    public Pad3Item(ItemAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_3_pad;
    }

    @Override
    public void initItemViews(View itemView) {
        super.initItemViews(itemView);
        this.itemView = itemView;
        flRenew = itemView.findViewById(R.id.fl_renew_ct);
        tvRenew = itemView.findViewById(R.id.tv_renew);
    }

    @Override
    public void onSetViews() {
        int width = (DisplayUtil.getScreenWidth(SingletonHolder.APPLICATION) - DpToPxUtil.dip2px(SingletonHolder.APPLICATION, 30f)) / 3;
        int padHeight = (int) (width * 1.78);
        ViewGroup.LayoutParams lp = rltPad.getLayoutParams();
        lp.height = padHeight;
        rltPad.setLayoutParams(lp);
    }
}
