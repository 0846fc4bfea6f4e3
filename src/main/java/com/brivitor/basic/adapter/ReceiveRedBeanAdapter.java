package com.brivitor.basic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.basic.R;

/**
 * Rows of received red beans: why, when and how many.
 */
public class ReceiveRedBeanAdapter {

    static class RedBeanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reasons)
        TextView tvReasons;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_red_bean_num)
        TextView tvRedBeanNum;
        @BindView(R.id.red_bean_icon)
        ImageView redBeanIcon;

        RedBeanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
