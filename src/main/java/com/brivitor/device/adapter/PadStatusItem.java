/*
 * Shows one pad's name and connection state from a Bundle. The "name" string supplies the text,
 * and the boolean "status" chooses the icon, the label and the text color together.
 */
package com.brivitor.device.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;
import com.brivitor.device.R2;

public class PadStatusItem implements AdapterItem {

    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.iv_status)
    ImageView ivStatus;

    public PadStatusItem() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_pad_status;
    }

    @Override
    public void initItemViews(View root) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The model must be a Bundle, otherwise the cast throws ClassCastException.
        bindStatus((Bundle) model, position);
    }

    public void bindStatus(Bundle model, int position) {
        tvName.setText(model.getString("name"));
        // Bundle.getBoolean returns false for a missing key, so a bundle without "status" is shown
        // as not connected.
        boolean connected = model.getBoolean("status");
        ivStatus.setImageDrawable(ivStatus.getResources().getDrawable(connected ?
                R.drawable.device_icon_connected :
                R.drawable.device_icon_disconnect));
        tvStatus.setText(connected ? "已连接" : "未连接");
        tvStatus.setTextColor(tvStatus.getResources().getColor(connected ? R.color.basic_delay_color_l : R.color.basic_delay_color_h));
    }
}
