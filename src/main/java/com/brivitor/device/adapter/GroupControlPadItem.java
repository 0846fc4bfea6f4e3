package com.brivitor.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;

/**
 * Row of the group control list: one pad of the selection (name and code); a tap hands the pad
 * and its position to the listener.
 */
public class GroupControlPadItem implements AdapterItem<PadBean> {

    private final OnPadSelectListener listener;
    private View itemView;
    private TextView tvPadName;
    private TextView tvPadCode;
    private PadBean pad;
    private int position;

    public GroupControlPadItem(OnPadSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_group_control_pad;
    }

    @Override
    public void initItemViews(View itemView) {
        this.itemView = itemView;
        tvPadName = itemView.findViewById(R.id.tv_pad_name);
        tvPadCode = itemView.findViewById(R.id.tv_pad_code);
    }

    @Override
    public void onSetViews() {
        itemView.setOnClickListener(v -> {
            if (listener != null && pad != null) {
                listener.onPadItemClick(pad, position);
            }
        });
    }

    @Override
    public void onUpdateViews(PadBean model, int position) {
        this.pad = model;
        this.position = position;
        tvPadName.setText(model.getPadName());
        tvPadCode.setText(model.getPadCode());
    }

    public interface OnPadSelectListener {
        void onPadItemClick(PadBean padBean, int position);
    }
}
