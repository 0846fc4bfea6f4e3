/*
 * Renders one picked pad as a list item: its grade icon, name and remaining time. The view fields
 * are filled by SelectedPadItem_ViewBinding, not by initItemViews, so they must be bound before
 * onUpdateViews runs.
 */
package com.brivitor.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;
import com.brivitor.device.helper.PadStatusHelper;

public class SelectedPadItem implements AdapterItem {
    @BindView(R.id.tv_pad_name)
    TextView tvPadName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_vip)
    ImageView ivVip;


    @Override
    public void onUpdateViews(Object model, int position) {
        // The model must be a PadBean; any other type fails the cast.
        bindPad((PadBean) model, position);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_selected_pads;
    }

    public void bindPad(PadBean pad, int position) {
        // The icon resource comes from PadStatusHelper, as in SelectPadAdapter's pad rows.
        ivVip.setImageDrawable(ivVip.getResources().getDrawable(PadStatusHelper.getPadGradeIcon(pad)));
        tvPadName.setText(pad.getPadName());
        tvTime.setText(String.format("剩余时间：%s", pad.getLeftTime()));
    }

    @Override
    public void initItemViews(View view) {

    }

    @Override
    public void onSetViews() {

    }
}
