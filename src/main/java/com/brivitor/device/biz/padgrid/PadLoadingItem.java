package com.brivitor.device.biz.padgrid;

import android.view.View;
import android.widget.TextView;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;
import com.brivitor.device.R;

/**
 * 表格底部的加载更多：1001 加载中，1002 本页已加载（展示到底部时请求下一页），
 * 1003 加载结束，1004 没有更多
 */
public class PadLoadingItem implements AdapterItem<PadBean> {

    private int loadStatus;
    private final ItemAdapter listener;
    private TextView tvLoading;

    public PadLoadingItem(int loadStatus, ItemAdapter listener) {
        this.loadStatus = loadStatus;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_pad_loading;
    }

    @Override
    public void initItemViews(View itemView) {
        tvLoading = itemView.findViewById(R.id.tv_loading);
    }

    @Override
    public void onSetViews() {
        showStatus();
    }

    @Override
    public void onUpdateViews(PadBean model, int position) {
        showStatus();
        if (loadStatus == 1002 && listener != null) {
            listener.requestNextPage();
        }
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        showStatus();
    }

    private void showStatus() {
        if (tvLoading == null) {
            return;
        }
        if (loadStatus == 1001) {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText("加载中...");
        } else if (loadStatus == 1004) {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText("没有更多了");
        } else {
            tvLoading.setVisibility(View.GONE);
        }
    }
}
