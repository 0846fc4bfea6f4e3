/*
 * Binds one pad to a name and a status badge in a list item and reports taps on the name. The
 * badge follows a fixed priority: maintenance first, then fault, then the two grant states;
 * otherwise it is hidden. The listener's selected pad code decides the highlight. Its colour is
 * applied last, so it overrides the colour chosen by the status branch.
 */
package com.brivitor.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;

public class PadListItem implements AdapterItem {

    @BindView(R.id.tv_pad_name)
    TextView tvPadName;
    @BindView(R.id.tv_pad_status)
    TextView tvPadStatus;

    private PadListItemListener listener;

    public PadListItem(PadListItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_pad;
    }

    @Override
    public void initItemViews(View itemView) {

    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        bind((PadBean) model, position);
    }

    public void bind(final PadBean bean, int position) {
        tvPadName.setText(bean.getPadName());
        // The numeric status is written first; every visible branch below overwrites it, and the
        // last branch hides the badge instead.
        tvPadStatus.setText(String.valueOf(bean.getPadStatus()));

        // maintStatus 1 wins even when padStatus is 0 or a grant status is set.
        if (bean.getMaintStatus() == 1) {
            tvPadStatus.setVisibility(View.VISIBLE);
            tvPadStatus.setText("维护中");
            tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_gray);
            tvPadStatus.setTextColor(tvPadStatus.getResources().getColor(R.color.device_status_gray));
            tvPadName.setTextColor(tvPadName.getResources().getColor(R.color.device_pad_name_gray));
        } else if (bean.getPadStatus() == 0) {
            tvPadStatus.setVisibility(View.VISIBLE);
            tvPadStatus.setText("故障中");
            tvPadStatus.setTextColor(tvPadStatus.getResources().getColor(R.color.device_status_gray));
            tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_gray);
            tvPadName.setTextColor(tvPadName.getResources().getColor(R.color.device_pad_name_gray));
        } else if ("1".equals(bean.getPadGrantStatus())) {
            tvPadStatus.setVisibility(View.VISIBLE);
            tvPadStatus.setText("已授权");
            tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_yellow);
            tvPadStatus.setTextColor(tvPadStatus.getResources().getColor(R.color.white));
            tvPadName.setTextColor(tvPadName.getResources().getColor(R.color.device_menu_default_txt));
        } else if ("2".equals(bean.getPadGrantStatus())) {
            tvPadStatus.setVisibility(View.VISIBLE);
            tvPadStatus.setText("被授权");
            tvPadStatus.setBackgroundResource(R.drawable.device_pad_status_bg_yellow);
            tvPadStatus.setTextColor(tvPadStatus.getResources().getColor(R.color.white));
            tvPadName.setTextColor(tvPadName.getResources().getColor(R.color.device_menu_default_txt));
        } else {
            // Any other grant status, including null, hides the badge and keeps the default name
            // colour.
            tvPadStatus.setVisibility(View.GONE);
            tvPadName.setTextColor(tvPadName.getResources().getColor(R.color.device_menu_default_txt));
        }
        // Selection is reset before the check because the reused views may still carry the
        // previous pad's state.
        tvPadName.setSelected(false);
        // getPadCode must be non-null when a listener is set, since equals is called on it; with
        // no listener nothing is highlighted.
        if (listener != null && bean.getPadCode().equals(listener.getSelectedPadCode())) {
            tvPadName.setSelected(true);
            tvPadName.setTextColor(tvPadName.getResources().getColor(R.color.base_app_common_color));
        }
        tvPadName.setOnClickListener(v -> onItemClick(bean, v));
    }

    private void onItemClick(final PadBean bean, View v) {
        if (listener != null) {
            listener.onPadSelected(bean);
        }
    }

    public interface PadListItemListener {
        void onPadSelected(PadBean pad);

        String getSelectedPadCode();
    }
}
